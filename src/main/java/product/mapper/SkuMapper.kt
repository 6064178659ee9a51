/*
 * Converts SKU records between service DTOs, the domain Sku and ItemEntity rows, carrying id,
 * name, sku, status, date and price unchanged each way.
 */
package product.mapper

import app.catalog2.Sku
import app.catalog3.ItemEntity
import app.model2.SkuDto

/**
 * Mapper for SKU data obtained from the services and from the database.
 */
class SkuMapper {

    fun toSku(skuDTO: SkuDto) = Sku(skuDTO.id, skuDTO.name, skuDTO.sku, skuDTO.status, skuDTO.date, skuDTO.price)

    fun toSkuFromEntity(skuEntity: ItemEntity) = Sku(skuEntity.id, skuEntity.name, skuEntity.sku, skuEntity.status, skuEntity.date, skuEntity.price)

    fun toSkuList(skuDTOCollection: Collection<SkuDto>?): List<Sku> = skuDTOCollection?.map { this.toSku(it) }
        ?: emptyList()

    /**
     * The row also gets the owning product's id.
     */
    fun toSkuEntity(sku: Sku, productId: String) = ItemEntity(sku.id, sku.name, sku.sku, sku.status, sku.date, sku.price, productId)

}
