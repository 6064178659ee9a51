/*
 * Holds one category read from JSON by Gson under keys such as nb_products; products and filters
 * are nullable, so a payload without them can still be read.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class CategoryDTO(
    @field:c_2("id") var id: String,
    @field:c_2("name") var name: String,
    @field:c_2("nb_products") var nbProducts: Int,
    @field:c_2("list_image_url") var listImageUrl: String,
    @field:c_2("rank") var rank: Int,
    @field:c_2("products") var products: List<ProductDTO>?,
    @field:c_2("filters") var filters: List<Filter>?
)
