/*
 * Mirrors the podcast shape, but every field except id is nullable, so a payload may omit any of
 * them. It has no like or view counts and no per-user flags.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class PodcastSyncDTO(
    @c_2("id")
    val id: String,
    @c_2("category")
    val category: String?,
    @c_2("date")
    val date: String?,
    @c_2("description")
    val description: String?,
    @c_2("duration")
    val duration: String?,
    @c_2("media_type")
    val mediaType: String?,
    @c_2("title")
    val title: String?,
    @c_2("picture_url")
    val pictureUrl: String?,
    @c_2("media_url")
    val mediaUrl: String?,
    @c_2("filters")
    val filters: List<PodcastFilterDTO>?
)
