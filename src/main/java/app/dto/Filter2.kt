/*
 * Maps one filter: an id, a display name and its list of values, each value a FilterValue2 read
 * from a JSON array.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class Filter2 {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("name")
    lateinit var name: String
    @SerializedName("values")
    lateinit var values: List<FilterValue2>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Filter2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (values != other.values) return false

        return true
    }

    /**
     * Hashes id, then name, then values, the same fields equals compares; the list hash folds in
     * each FilterValue2 hash in order.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String = "FilterDTO(id=$id, name=$name, values=$values)"
}

/**
 * The name under which a category lists its filters.
 */
typealias Filter = Filter2
