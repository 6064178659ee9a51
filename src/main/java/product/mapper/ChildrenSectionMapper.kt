/*
 * Converts child sections between service DTOs, the domain ChildrenSection and separate accessory,
 * service and supply section entities. From a DTO, the section's items are mapped through
 * ChildrenItemMapper; the entity paths carry only id, name and, when writing, the owning product
 * id.
 */
package product.mapper

import app.catalog2.ChildrenSection
import app.catalog3.AccessorySection
import app.catalog3.ServiceSectionEntity
import app.catalog3.SupplieSectionEntity
import app.model2.ChildrenSectionDTO

/**
 * Mapper for children sections obtained from the services and from the database.
 */
class ChildrenSectionMapper constructor(private val childrenItemMapper: ChildrenItemMapper) {

    /**
     * A null items collection gives a section with an empty item list.
     */
    fun toChildrenSection(childrenSectionDTO: ChildrenSectionDTO) = ChildrenSection(childrenSectionDTO.id, childrenSectionDTO.name, childrenItemMapper.toChildrenItemList(childrenSectionDTO.items))

    /**
     * Only id and name are restored; no items are read from this entity.
     */
    fun toChildrenSectionFromAccessoryEntity(accessorySectionEntity: AccessorySection) = ChildrenSection(accessorySectionEntity.id, accessorySectionEntity.name)

    fun toChildrenSectionFromServiceEntity(serviceSectionEntity: ServiceSectionEntity) = ChildrenSection(serviceSectionEntity.id, serviceSectionEntity.name)

    fun toChildrenSectionFromSupplieEntity(supplieSectionEntity: SupplieSectionEntity) = ChildrenSection(supplieSectionEntity.id, supplieSectionEntity.name)

    /**
     * Null input yields an empty list.
     */
    fun toChildrenSectionList(componentDTOCollection: Collection<ChildrenSectionDTO>?): List<ChildrenSection> = componentDTOCollection?.map { this.toChildrenSection(it) } ?: emptyList()

    /**
     * The section's items are not written; only id, name and productId go into the row.
     */
    fun toAccessorySectionEntity(childrenSection: ChildrenSection, productId: String) = AccessorySection(childrenSection.id, childrenSection.name, productId)

    fun toServiceSectionEntity(childrenSection: ChildrenSection, productId: String) = ServiceSectionEntity(childrenSection.id, childrenSection.name, productId)

    fun toSupplieSectionEntity(childrenSection: ChildrenSection, productId: String) = SupplieSectionEntity(childrenSection.id, childrenSection.name, productId)

}
