/*
 * Wraps ProductRepositoryImpl.mapSku as a function value that maps an ItemEntity to a MaybeSource
 * of Sku.
 */
package app.repository3

import app.catalog2.Sku
import app.catalog3.ItemEntity
import io.reactivex.MaybeSource as m_2

class SkuMapper(
    private val productRepository: ProductRepositoryImpl,
) : (ItemEntity) -> m_2<out Sku> {

    override fun invoke(skuEntity: ItemEntity): m_2<out Sku> =
        productRepository.mapSku(skuEntity)
}
