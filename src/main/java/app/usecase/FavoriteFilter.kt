/*
 * Keeps only the products whose isPurchasable is true, in their original order.
 */
package app.usecase

import app.catalog.Product

object FavoriteFilter: (List<Product>) -> List<Product> {

    override fun invoke(products: List<Product>) =
        products.filter { product -> product.isPurchasable }
}
