/*
 * Converts products between a network DTO, the domain Product and the stored DownloadEntry entity.
 * From a DTO, injected sub-mappers build the nested lists for selling points, assets, SKUs,
 * detailed specifications, accessories, services and supplies, and the footnote maps are passed to
 * the mappers that need them. The entity keeps footnote maps, footnote id lists and images as Gson
 * JSON strings and reads them back through TypeToken subclasses. Nested lists are not stored. Both
 * reading paths rebuild the overview from its value plus the overview footnote ids resolved in the
 * footnote map.
 */
package app.mapper

import app.catalog2.Footnote
import app.catalog2.Overview
import app.catalog.Product
import app.dto.ProductDTO
import app.entity.DownloadEntry
import app.util.formatDate
import app.util.parseDate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import product.mapper.AccessoryMapper
import product.mapper.AssetMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import product.mapper.ServiceMapper
import product.mapper.SkuMapper
import product.mapper.SupplieMapper
import java.util.Date

class ProductMapper(
    private val sellingPointMapper: SellingPointMapper,
    private val assetMapper: AssetMapper,
    private val skuMapper: SkuMapper,
    private val detailedSpecificationMapper: DetailedSpecificationMapper,
    private val accessoryMapper: AccessoryMapper,
    private val serviceMapper: ServiceMapper,
    private val supplieMapper: SupplieMapper,
    private val gson: Gson,
) {
    companion object {}

    fun toDomain(productDTO: ProductDTO): Product {
        // Null footnote data becomes empty collections once here, so the overview and the selling
        // point mapper below get the same non-null values.
        val footnotes = productDTO.footnotes ?: mapOf()
        val detailedSpecificationFootnotes = productDTO.detailedSpecificationFootnotes ?: mapOf()
        val overviewFootnoteIds = productDTO.overviewFootnoteIds ?: listOf()
        val sellingPointFootnoteIds = productDTO.sellingPointFootnoteIds ?: listOf()
        // For ids ["a", "b"] and footnotes {"a": "x"}, the overview gets Footnote("a", "x") and
        // Footnote("b", ""). A null overview stays null whatever the ids are. Featured and
        // purchasable start false, and the update date is now.
        return Product(
            productDTO.id,
            productDTO.categoryId,
            productDTO.name ?: "",
            productDTO.count,
            productDTO.sku,
            productDTO.usage,
            productDTO.price,
            productDTO.listImageUrl,
            productDTO.isCarePack ?: false,
            footnotes,
            detailedSpecificationFootnotes,
            overviewFootnoteIds,
            sellingPointFootnoteIds,
            productDTO.overview?.let { value ->
                Overview(
                    value,
                    overviewFootnoteIds.map { Footnote(it, footnotes[it] ?: "") }
                )
            },
            images = productDTO.images ?: listOf(),
            isFeatured = false,
            isPurchasable = false,
            dateLastUpdated = Date(),
            status = productDTO.status,
            releaseDate = productDTO.releaseDate?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
            sellingPoints = sellingPointMapper.toSellingPointList(
                productDTO.sellingPoints,
                footnotes,
                sellingPointFootnoteIds
            ),
            assets = assetMapper.toAssetList(productDTO.assets),
            skus = skuMapper.toSkuList(productDTO.skus),
            detailedSpecifications = detailedSpecificationMapper.toDetailedSpecificationList(
                productDTO.detailedSpecification,
                detailedSpecificationFootnotes),
            accessories = accessoryMapper.toAccessoryList(productDTO.accessories),
            services = serviceMapper.toServiceList(productDTO.services),
            supplies = supplieMapper.toSupplieList(productDTO.supplies)
        )
    }


    /**
     * A null collection gives an empty list.
     */
    fun toDomainList(productDTOs: Collection<ProductDTO>?): List<Product> =
        productDTOs?.map { toDomain(it) } ?: listOf()

    /**
     * Each JSON column may be null, which gives an empty map or list. No nested lists are passed,
     * so a product loaded here holds only what the entity columns store.
     */
    fun fromEntity(productEntity: DownloadEntry): Product {
        val footnotes =
            productEntity.footnotes?.let {
                gson.fromJson<Map<String, String>>(it, AttributeMapType().type)
            } ?: mapOf()
        val detailedSpecificationFootnotes =
            productEntity.detailedSpecificationsFootnotes?.let {
                gson.fromJson<Map<String, String>>(it, SpecificationMapType().type)
            } ?: mapOf()
        val overviewFootnoteIds =
            productEntity.overviewFootnoteIds?.let {
                gson.fromJson<List<String>>(it, CategoryListType().type)
            } ?: listOf()
        val sellingPointFootnoteIds =
            productEntity.sellingPointFootnoteIds?.let {
                gson.fromJson<List<String>>(it, ColorListType().type)
            } ?: listOf()
        return Product(
            productEntity.id,
            productEntity.category_id,
            productEntity.name,
            productEntity.count,
            productEntity.model,
            productEntity.variant,
            productEntity.category,
            productEntity.summary,
            productEntity.available,
            footnotes,
            detailedSpecificationFootnotes,
            overviewFootnoteIds,
            sellingPointFootnoteIds,
            productEntity.overviewValue?.let { value ->
                Overview(
                    value,
                    overviewFootnoteIds.map { Footnote(it, footnotes[it] ?: "") }
                )
            },
            images =
            productEntity.images?.let {
                gson.fromJson<List<String>>(it, FeatureListType().type)
            } ?: listOf(),
            isFeatured = productEntity.featured,
            isPurchasable = productEntity.purchasable,
            dateLastUpdated = productEntity.dateLastUpdated,
            status = productEntity.status,
            releaseDate = productEntity.releaseDate?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ"),
        )
    }

    /**
     * categoryId comes from the caller rather than the product. Every collection is stored as JSON
     * even when empty, for example "[]", which fromEntity reads back as empty. The overview is
     * stored only as its value, and its footnotes are rebuilt on load from the stored ids.
     */
    fun toEntity(product: Product, categoryId: String): DownloadEntry =
        DownloadEntry(
            id = product.id,
            name = product.name,
            count = product.count,
            model = product.model,
            variant = product.variant,
            category = product.category,
            summary = product.summary,
            available = product.isAvailable,
            footnotes = gson.toJson(product.footnotes),
            detailedSpecificationsFootnotes = gson.toJson(product.detailedSpecificationFootnotes),
            overviewFootnoteIds = gson.toJson(product.overviewFootnoteIds),
            sellingPointFootnoteIds = gson.toJson(product.sellingPointFootnoteIds),
            overviewValue = product.overview?.value,
            images = gson.toJson(product.images),
            featured = product.isFeatured,
            purchasable = product.isPurchasable,
            dateLastUpdated = product.dateLastUpdated,
            category_id = categoryId,
            status = product.status,
            releaseDate = product.releaseDate?.let {
                it.formatDate("yyyy-MM-dd'T'HH:mm:ssZ")
            }
        )

    /**
     * These tokens differ only by name: each list token is List<String> and each map token is
     * Map<String, String>.
     */
    class FeatureListType : TypeToken<List<String>>()
    class AttributeMapType : TypeToken<Map<String, String>>()
    class SpecificationMapType : TypeToken<Map<String, String>>()
    class CategoryListType : TypeToken<List<String>>()
    class ColorListType : TypeToken<List<String>>()
}
