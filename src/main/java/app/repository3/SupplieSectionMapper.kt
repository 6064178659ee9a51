/*
 * Wraps ProductRepositoryImpl.mapSupplieSection as a function value, so a SupplieSectionEntity
 * maps to a MaybeSource of ChildrenSection wherever a function is expected.
 */
package app.repository3

import app.catalog2.ChildrenSection
import app.catalog3.SupplieSectionEntity
import io.reactivex.MaybeSource as m_2

class SupplieSectionMapper(
    private val productRepository: ProductRepositoryImpl,
) : (SupplieSectionEntity) -> m_2<out ChildrenSection> {

    override fun invoke(supplieSectionEntity: SupplieSectionEntity): m_2<out ChildrenSection> =
        productRepository.mapSupplieSection(supplieSectionEntity)

}
