/*
 * Converts child items between service DTOs, the domain ChildrenItem and three entity kinds for
 * accessory, service and supply items, each row carrying the owning product id. Only DTOs and
 * service entities carry a care-pack flag; the other paths set it to false.
 */
package product.mapper

import app.catalog2.ChildrenItem
import app.catalog3.AccessoryItemEntity
import app.catalog3.ServiceItemEntity
import app.catalog3.SupplyItemEntity
import app.model2.ChildrenItemDTO

/**
 * Mapper for children items obtained from the services and from the database.
 */
class ChildrenItemMapper {


    /**
     * A null isCarePack is treated as false.
     */
    fun toChildrenItem(childrenItemDTO: ChildrenItemDTO) = ChildrenItem(childrenItemDTO.id, childrenItemDTO.name, childrenItemDTO.sku,
        childrenItemDTO.status, childrenItemDTO.isCarePack ?: false)

    fun toChildrenItemList(componentDTOCollection: Collection<ChildrenItemDTO>?): List<ChildrenItem> = componentDTOCollection?.map { this.toChildrenItem(it) }
        ?: emptyList()

    /**
     * Accessory item entities have no care-pack flag, so false is always set.
     */
    fun toChildrenItemFromAccessoryEntity(accessoryItemEntity: AccessoryItemEntity) = ChildrenItem(accessoryItemEntity.id, accessoryItemEntity.name, accessoryItemEntity.sku,
        accessoryItemEntity.status, false)

    fun toChildrenItemFromServiceEntity(serviceItemEntity: ServiceItemEntity) = ChildrenItem(serviceItemEntity.id, serviceItemEntity.name, serviceItemEntity.sku,
        serviceItemEntity.status, serviceItemEntity.carePack ?: false)

    /**
     * Supply items likewise always map with a false care-pack flag.
     */
    fun toChildrenItemFromSupplieEntity(supplieItemEntity: SupplyItemEntity) = ChildrenItem(supplieItemEntity.id, supplieItemEntity.name, supplieItemEntity.sku,
        supplieItemEntity.status, false)

    /**
     * The care-pack flag is not written, so an item stored as an accessory reads back with false.
     */
    fun toAccessoryItemEntity(childrenItem: ChildrenItem, productId: String) = AccessoryItemEntity(childrenItem.id, childrenItem.name, childrenItem.sku,
        childrenItem.status, productId)

    /**
     * The care-pack flag is stored too, so a stored service item still lists in the care-pack
     * compare.
     */
    fun toServiceItemEntity(childrenItem: ChildrenItem, productId: String) = ServiceItemEntity(childrenItem.id, childrenItem.name, childrenItem.sku,
        childrenItem.status, childrenItem.isCarePack, productId)

    /**
     * As with accessories, the flag is not written, so a round trip yields false.
     */
    fun toSupplieItemEntity(childrenItem: ChildrenItem, productId: String) = SupplyItemEntity(childrenItem.id, childrenItem.name, childrenItem.sku,
        childrenItem.status, productId)

}
