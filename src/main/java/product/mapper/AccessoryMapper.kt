/*
 * Converts accessories between service DTOs, the domain Accessory and its database entity, handing
 * nested sections to ChildrenSectionMapper.
 */
package product.mapper

import app.catalog2.Accessory
import app.catalog3.AccessoryEntity
import app.model2.AccessoryDTO

/**
 * Maps accessories obtained from the services and from the database.
 */
class AccessoryMapper constructor(private val childrenSectionMapper: ChildrenSectionMapper) {

    fun toAccessory(accessoryDTO: AccessoryDTO) = Accessory(accessoryDTO.id, accessoryDTO.name, childrenSectionMapper.toChildrenSectionList(accessoryDTO.sections))

    /**
     * A null collection yields an empty list rather than null.
     */
    fun toAccessoryList(componentDTOCollection: Collection<AccessoryDTO>?): List<Accessory> = componentDTOCollection?.map { this.toAccessory(it) }
        ?: emptyList()

    /**
     * Only id and name are read back; sections are not rebuilt from the entity.
     */
    fun toAccessoryFromEntity(accessoryEntity: AccessoryEntity) = Accessory(accessoryEntity.id, accessoryEntity.name)

    fun toAccessoryEntity(accessory: Accessory, productId: String) = AccessoryEntity(accessory.id, accessory.name, productId)

}
