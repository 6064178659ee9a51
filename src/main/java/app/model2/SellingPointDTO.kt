package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * title and description may be missing; the footnotes come from the product, not from here.
 */
data class SellingPointDTO(
    @c_2("id") val id: String,
    @c_2("title") val title: String?,
    @c_2("description") val description: String?,
)
