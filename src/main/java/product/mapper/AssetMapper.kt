/*
 * Converts assets from service DTOs and ProductEntity rows into the domain Asset, with
 * AssetDocumentMapper building each asset's documents from the DTO.
 */
package product.mapper

import app.catalog3.ProductEntity
import app.model2.Asset2
import com.fenbenor.domain.model.productdescription.Asset

/**
 * Maps assets obtained from the services and from the database.
 */
class AssetMapper constructor(private val assetDocumentMapper: AssetDocumentMapper) {

    fun toAssetList(assetDTOCollection: Collection<Asset2>?): List<Asset> = assetDTOCollection?.map { this.toAsset(it) }
        ?: emptyList()

    fun toAsset(assetDTO: Asset2) = Asset(assetDTO.id, assetDTO.name, assetDocumentMapper.toAssetDocumentList(assetDTO.documents))

    /**
     * Entity reads restore only id and name, without documents.
     */
    fun toAssetFromEntity(assetEntity: ProductEntity) = Asset(assetEntity.id, assetEntity.name)

    fun toAssetEntity(asset: Asset, productId: String) = ProductEntity(asset.id, asset.name, productId)

}
