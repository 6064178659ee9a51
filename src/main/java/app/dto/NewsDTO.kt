/*
 * Holds one news item decoded from JSON. Every field, including image_url and is_external, is
 * declared non-null.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class NewsDTO(
    @c_2("id")
    val id: String,
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String,
    @c_2("image_url")
    val imageUrl: String,
    @c_2("url")
    val url: String,
    @c_2("is_external")
    val isExternal: Boolean
)
