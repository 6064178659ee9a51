/*
 * Pairs a filter id with the values chosen for it, to be written as JSON under the id and values
 * keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class SelectedFilterDTO(
    id: String,
    values: List<String>,
) {
    @c_2("id")
    private val filterId: String = id

    @c_2("values")
    private val values: List<String> = values

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedFilterDTO) return false

        if (filterId != other.filterId) return false
        if (values != other.values) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = filterId.hashCode()
        // For example, id "a" with an empty list gives 31*97 + 1 = 3008, because "a" hashes to 97
        // and an empty list hashes to 1.
        result = 31 * result + values.hashCode()
        return result
    }

    public override fun toString(): String {
        return "SelectedFilterDTO(id=$filterId, values=$values)"
    }
}
