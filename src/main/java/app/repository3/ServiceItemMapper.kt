/*
 * Wraps ProductRepositoryImpl.mapServiceItem as a function value, so a ServiceItemEntity maps to a
 * MaybeSource of ChildrenItem wherever a function is expected.
 */
package app.repository3

import app.catalog2.ChildrenItem
import app.catalog3.ServiceItemEntity
import io.reactivex.MaybeSource as m_2

class ServiceItemMapper(
    private val productRepository: ProductRepositoryImpl,
) : (ServiceItemEntity) -> m_2<out ChildrenItem> {

    override fun invoke(serviceItemEntity: ServiceItemEntity): m_2<out ChildrenItem> =
        productRepository.mapServiceItem(serviceItemEntity)
}
