package app.model2

import com.google.gson.annotations.SerializedName as c_2

/**
 * One specification line: title and description are both required. Footnotes come from the
 * product's detailed_specification_footnotes.
 */
data class DetailedSpecificationDTO(
    @c_2("id") val id: String,
    @c_2("title") val title: String,
    @c_2("description") val description: String,
)
