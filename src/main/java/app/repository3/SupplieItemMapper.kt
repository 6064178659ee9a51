/*
 * Wraps ProductRepositoryImpl.mapSupplieItem as a function value, so a SupplyItemEntity maps to a
 * MaybeSource of ChildrenItem wherever a function is expected.
 */
package app.repository3

import app.catalog2.ChildrenItem
import app.catalog3.SupplyItemEntity
import io.reactivex.MaybeSource as m_2

class SupplieItemMapper(
    private val productRepository: ProductRepositoryImpl,
) : (SupplyItemEntity) -> m_2<out ChildrenItem> {

    override fun invoke(supplieItemEntity: SupplyItemEntity): m_2<out ChildrenItem> =
        productRepository.mapSupplieItem(supplieItemEntity)
}
