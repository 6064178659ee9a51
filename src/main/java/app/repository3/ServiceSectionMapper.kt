/*
 * Wraps ProductRepositoryImpl.mapServiceSection as a function value, so a ServiceSectionEntity
 * maps to a MaybeSource of ChildrenSection wherever a function is expected.
 */
package app.repository3

import app.catalog2.ChildrenSection
import app.catalog3.ServiceSectionEntity
import io.reactivex.MaybeSource as m_2

class ServiceSectionMapper(
    private val productRepository: ProductRepositoryImpl,
) : (ServiceSectionEntity) -> m_2<out ChildrenSection> {

    override fun invoke(serviceSectionEntity: ServiceSectionEntity): m_2<out ChildrenSection> =
        productRepository.mapServiceSection(serviceSectionEntity)
}
