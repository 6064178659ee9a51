/*
 * Describes one podcast entry decoded from JSON. Display strings such as like_count and view_count
 * sit beside their numeric raw_like_count and raw_view_count counterparts, together with per-user
 * flags and a list of filters.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * isViewed and pictureUrl are the only nullable fields. Every other field, including the filters
 * list, is declared non-null.
 */
data class PodcastDTO(
    @c_2("id")
    val id: String,
    @c_2("category")
    val category: String,
    @c_2("date")
    val date: String,
    @c_2("raw_date")
    val rawDate: String,
    @c_2("description")
    val description: String,
    @c_2("duration")
    val duration: String,
    @c_2("media_type")
    val mediaType: String,
    @c_2("title")
    val title: String,
    @c_2("like_count")
    val likeCount: String,
    @c_2("raw_like_count")
    val rawLikeCount: Long,
    @c_2("view_count")
    val viewCount: String,
    @c_2("raw_view_count")
    val rawViewCount: Long,
    @c_2("is_liked")
    val isLiked: Boolean,
    @c_2("is_viewed")
    val isViewed: Boolean?,
    @c_2("picture_url")
    val pictureUrl: String?,
    @c_2("media_url")
    val mediaUrl: String,
    @c_2("filters")
    val filters: List<PodcastFilterDTO>
)
