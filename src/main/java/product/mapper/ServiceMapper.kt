/*
 * Converts services between service DTOs, the domain Service2 and ServiceEntity rows, mapping a
 * DTO's sections through ChildrenSectionMapper.
 */
package product.mapper

import app.catalog2.Service2
import app.catalog3.ServiceEntity
import app.model2.ServiceDTO

/**
 * Maps services obtained from the services and from the database.
 */
class ServiceMapper constructor(private val childrenSectionMapper: ChildrenSectionMapper) {

    fun toService(serviceDTO: ServiceDTO) = Service2(
        serviceDTO.id, serviceDTO.name, childrenSectionMapper.toChildrenSectionList(serviceDTO.sections)
    )

    /**
     * Only id and name come back from the entity; sections are not restored.
     */
    fun toServiceFromEntity(serviceEntity: ServiceEntity) = Service2(serviceEntity.id, serviceEntity.name)

    /**
     * Null input yields an empty list.
     */
    fun toServiceList(componentDTOCollection: Collection<ServiceDTO>?): List<Service2> = componentDTOCollection?.map { this.toService(it) }
        ?: emptyList()

    fun toServiceEntity(service: Service2, productId: String) = ServiceEntity(service.id, service.name, productId)

}
