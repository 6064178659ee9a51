/*
 * Describes a catalog category together with its products and filters, both of which default to
 * empty lists when omitted.
 */
package app.catalog

import com.fenbenor.domain.model.Filter
import java.util.Date

data class Category (
    val id: String,
    val name: String,
    val nbProducts: Int,
    val description: String?,
    val isVisible: Boolean,
    val dateLastUpdate: Date,
    val rank: Int?,
    val thumbnails: List<String>,
    val products: List<Product> = emptyList(),
    val filters: List<Filter> = emptyList()
) {
    /**
     * Prints only the identifying fields, leaving out description, dates, thumbnails, products and
     * filters.
     */
    override fun toString(): String {
        return "{ id: $id, name: $name, nbProducts: $nbProducts, rank: $rank }"
    }
}
