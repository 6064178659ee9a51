/*
 * Holds a product id and a category id; toString prints them under the name Param.
 */
package app.usecase

data class ProductCategoryKey(val productId: String, val categoryId: String) {
    override fun toString(): String = "Param(productId=$productId, categoryId=$categoryId)"
}
