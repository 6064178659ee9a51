package app.catalog

import app.catalog2.Accessory
import app.catalog2.DetailedSpecification
import app.catalog2.Overview
import app.catalog2.SellingPoint
import app.catalog2.Service2
import app.catalog2.Sku
import app.catalog2.Supply2
import com.fenbenor.domain.model.productdescription.Asset
import java.util.Date

/**
 * Collection properties default to empty so callers can omit them. equals and hashCode still
 * compare every property, including dateLastUpdated.
 */
data class Product (
    val id: String,
    val brand: String?,
    val name: String,
    val count: Int,
    val model: String?,
    val variant: String?,
    val category: String?,
    val summary: String?,
    val isAvailable: Boolean,
    val footnotes: Map<String, String> = mapOf(),
    val detailedSpecificationFootnotes: Map<String, String> = mapOf(),
    val overviewFootnoteIds: List<String> = listOf(),
    val sellingPointFootnoteIds: List<String> = listOf(),
    val price: Overview?,
    val images: List<String> = listOf(),
    val isFeatured: Boolean,
    val isPurchasable: Boolean,
    val dateLastUpdated: Date,
    val status: String?,
    val releaseDate: Date?,
    val sellingPoints: List<SellingPoint> = listOf(),
    val assets: List<Asset> = listOf(),
    val skus: List<Sku> = listOf(),
    val detailedSpecifications: List<DetailedSpecification> = listOf(),
    val accessories: List<Accessory> = listOf(),
    val services: List<Service2> = listOf(),
    val supplies: List<Supply2> = listOf()
) {
    /**
     * Prints only id and name, so log lines stay short; this does not affect equality.
     */
    override fun toString(): String {
        return "{ id: $id, name: $name }"
    }

    /**
     * The overview section (its text and footnotes), which price holds.
     */
    val overview: Overview?
        get() = price

    /**
     * The product status; "F" marks a product that is not released yet.
     */
    val description: String?
        get() = status
}
