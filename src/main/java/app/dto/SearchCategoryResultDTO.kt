/*
 * Holds one category hit from a search, as parsed from JSON by Gson. Equality and hashing cover
 * the id, the name and the product count.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class SearchCategoryResultDTO {
    @c_2("id")
    public lateinit var categoryId: String
        private set

    @c_2("name")
    public lateinit var categoryName: String
        private set

    /**
     * This field stays 0 when nb_products is absent. It is added straight into hashCode, so a
     * running result of 5 with 3 products becomes 31*5+3 = 158.
     */
    @c_2("nb_products")
    public var nbProducts: Int = 0
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchCategoryResultDTO) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (nbProducts != other.nbProducts) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + nbProducts
        return result
    }

    public override fun toString(): String {
        return "SearchCategoryResultDTO(id=$categoryId, name=$categoryName, nbProducts=$nbProducts)"
    }
}
