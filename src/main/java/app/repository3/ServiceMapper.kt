/*
 * Wraps ProductRepositoryImpl.mapService as a function value that maps a ServiceEntity to a
 * MaybeSource of Service2.
 */
package app.repository3

import app.catalog2.Service2
import app.catalog3.ServiceEntity
import io.reactivex.MaybeSource as m_2

class ServiceMapper(
    private val productRepository: ProductRepositoryImpl,
) : (ServiceEntity) -> m_2<out Service2> {

    override fun invoke(serviceEntity: ServiceEntity): m_2<out Service2> =
        productRepository.mapService(serviceEntity)
}
