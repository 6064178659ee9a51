/*
 * Holds a product's minimum price, which Gson reads as a nullable string from the "min_price" key.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class ProductPriceDTO(
        @c_2("min_price") val price: String?
)
