/*
 * Gson-mapped SKU record in which only date and price are declared nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName as c_2

data class SkuDto(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
    @c_2("sku") val sku: String,
    @c_2("status") val status: String,
    @c_2("date") val date: String?,
    @c_2("price") val price: String?
)
