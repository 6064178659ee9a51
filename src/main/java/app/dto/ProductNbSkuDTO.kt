/*
 * Reads the JSON count key into the nbProducts integer.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class ProductNbSkuDTO(
    @c_2("count")
    val nbProducts: Int,
)
