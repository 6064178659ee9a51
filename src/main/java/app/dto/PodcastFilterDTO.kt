/*
 * Names one podcast filter, its values, and whether those values are mutually exclusive.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class PodcastFilterDTO(
    @c_2("name")
    val name: String,
    @c_2("are_values_exclusive")
    val areValuesExclusive: Boolean,
    @c_2("values")
    val values: List<String>
)
