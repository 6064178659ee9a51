/*
 * Maps one filter option with its value, an optional name, a count and an availability flag.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class FilterValue2 {
    @SerializedName("value")
    lateinit var value: String
    @SerializedName("name")
    var name: String? = null
    /**
     * When the key is absent, count stays 0 and isAvailable stays false, because Gson keeps these
     * initializers.
     */
    @SerializedName("count")
    var count: Int = 0
    @SerializedName("is_available")
    var isAvailable: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterValue2) return false

        if (value != other.value) return false
        if (name != other.name) return false
        if (count != other.count) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    /**
     * Example: value "a" (hash 97), name null, count 5, available: 97, then 97*31+0 = 3007,
     * 3007*31+5 = 93222, 93222*31+1 = 2889883.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + if (isAvailable) 1 else 0
        return result
    }

    override fun toString(): String = "FilterValueDTO(value=$value, name=$name, count=$count, isAvailable=$isAvailable)"
}
