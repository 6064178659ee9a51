/*
 * Converts supplies between service DTOs, the domain Supply2 and SupplieEntity rows, with
 * ChildrenSectionMapper building sections from the DTO.
 */
package product.mapper

import app.catalog2.Supply2
import app.catalog3.SupplieEntity
import app.model2.SupplyDto

/**
 * Maps supplies obtained from the services and from the database.
 */
class SupplieMapper constructor(private val childrenSectionMapper: ChildrenSectionMapper) {

    /**
     * The DTO's sections come from its children property.
     */
    fun toSupplie(supplieDTO: SupplyDto) = Supply2(supplieDTO.id, supplieDTO.name, childrenSectionMapper.toChildrenSectionList(supplieDTO.children))

    /**
     * The entity restores only id and name.
     */
    fun toSupplieFromEntity(supplieEntity: SupplieEntity) = Supply2(supplieEntity.id, supplieEntity.name)

    /**
     * Null input yields an empty list.
     */
    fun toSupplieList(componentDTOCollection: Collection<SupplyDto>?): List<Supply2> = componentDTOCollection?.map { this.toSupplie(it) }
        ?: emptyList()

    fun toSupplieEntity(supplie: Supply2, productId: String) = SupplieEntity(supplie.id, supplie.name, productId)

}
