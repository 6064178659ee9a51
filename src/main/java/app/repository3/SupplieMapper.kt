/*
 * Wraps ProductRepositoryImpl.mapSupplie as a function value that maps a SupplieEntity to a
 * MaybeSource of Supply2.
 */
package app.repository3

import app.catalog2.Supply2
import app.catalog3.SupplieEntity
import io.reactivex.MaybeSource as m_2

class SupplieMapper(
    private val productRepository: ProductRepositoryImpl,
) : (SupplieEntity) -> m_2<out Supply2> {

    override fun invoke(supplieEntity: SupplieEntity): m_2<out Supply2> =
        productRepository.mapSupplie(supplieEntity)
}
