/*
 * Holds a search result parsed by Gson: the reported product count and the list of products.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

public class SearchResultDTO {
    @c_2("nb_products")
    public var nbProducts: Int = 0
        private set

    @c_2("products")
    public lateinit var products: List<ProductDTO>
        private set

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultDTO) return false

        if (nbProducts != other.nbProducts) return false
        // List equality compares elements pairwise in order using each element's equals. The same
        // products in a different order therefore make two results unequal.
        if (products != other.products) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = nbProducts
        result = 31 * result + products.hashCode()
        return result
    }

    public override fun toString(): String {
        return "SearchResultDTO(nbProducts=$nbProducts, products=$products)"
    }
}
