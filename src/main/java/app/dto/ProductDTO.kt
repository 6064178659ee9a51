/*
 * Carries a product decoded from JSON. Nested lists of selling points, assets, SKUs, detailed
 * specifications, accessories, services and supplies are typed by classes from app.model2.
 * Footnote text is held in two string-keyed maps, and two further lists of footnote ids sit
 * alongside them.
 */
package app.dto

import app.model2.AccessoryDTO
import app.model2.Asset2
import app.model2.DetailedSpecificationDTO
import app.model2.SellingPointDTO
import app.model2.ServiceDTO
import app.model2.SkuDto
import app.model2.SupplyDto
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id, count, accessories, services and supplies are declared non-null; every other field is
 * nullable. The JSON key nb_products is read into the property named count.
 */
data class ProductDTO(
    @c_2("id")
    val id: String,
    @c_2("name")
    val name: String?,
    @c_2("nb_products")
    val count: Int,
    @c_2("sku")
    val sku: String?,
    @c_2("usage")
    val usage: String?,
    @c_2("price")
    val price: String?,
    @c_2("list_image_url")
    val listImageUrl: String?,
    @c_2("is_care_pack")
    val isCarePack: Boolean?,
    @c_2("footnotes")
    val footnotes: Map<String, String>?,
    @c_2("detailed_specification_footnotes")
    val detailedSpecificationFootnotes: Map<String, String>?,
    @c_2("overview_footnote_ids")
    val overviewFootnoteIds: List<String>?,
    @c_2("selling_point_footnote_ids")
    val sellingPointFootnoteIds: List<String>?,
    @c_2("overview")
    val overview: String?,
    @c_2("images")
    val images: List<String>?,
    @c_2("selling_points")
    val sellingPoints: List<SellingPointDTO>?,
    @c_2("assets")
    val assets: List<Asset2>?,
    @c_2("skus")
    val skus: List<SkuDto>?,
    @c_2("detailed_specification")
    val detailedSpecification: List<DetailedSpecificationDTO>?,
    @c_2("accessories")
    val accessories: List<AccessoryDTO>,
    @c_2("services")
    val services: List<ServiceDTO>,
    @c_2("supplies")
    val supplies: List<SupplyDto>,
    @c_2("category_id")
    val categoryId: String?,
    @c_2("status")
    val status: String?,
    @c_2("release_date")
    val releaseDate: String?,
)
