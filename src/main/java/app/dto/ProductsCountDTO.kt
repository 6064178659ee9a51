/*
 * Holds a product count, which Gson reads from the "count" JSON key.
 */
package app.dto

import com.google.gson.annotations.SerializedName as c_2

data class ProductsCountDTO(
        @c_2("count")
        val count: Int
)
