/*
 * Converts asset documents from service DTOs and from DownloadItemEntity rows into the domain
 * AssetDocument, and back into entities tied to an asset and a product. Missing like and view data
 * fall back to false and "0". When reading an entity, several generically named columns carry
 * document fields; for example, likeCount comes from subtitle.
 */
package product.mapper

import app.catalog3.DownloadItemEntity
import app.model2.AssetDocumentDTO
import com.fenbenor.domain.model.productdescription.AssetDocument

/**
 * Maps asset documents obtained from the services and from the database.
 */
class AssetDocumentMapper {

    /**
     * isPrivate is numeric in the DTO: any nonzero value, such as 1, becomes true, and 0 becomes
     * false.
     */
    fun toAssetDocument(assetDocumentDTO: AssetDocumentDTO) = AssetDocument(
        assetDocumentDTO.id, assetDocumentDTO.name, assetDocumentDTO.url,
        assetDocumentDTO.disclosureLevel, assetDocumentDTO.isPrivate!=0,
        assetDocumentDTO.audienceReleaseDate, assetDocumentDTO.signedURLEndpoint,
        assetDocumentDTO.isLiked ?: false, assetDocumentDTO.likeCount ?: "0",
        assetDocumentDTO.viewCount ?: "0", assetDocumentDTO.isViewed ?: false
    )


    // isPrivate is not stored in the entity, so its default value is used
    fun toAssetDocumentFromEntity(assetDocumentEntity: DownloadItemEntity) = AssetDocument(
        assetDocumentEntity.id, assetDocumentEntity.name, assetDocumentEntity.url,
        assetDocumentEntity.publishedDate,
        audienceReleaseDate = assetDocumentEntity.imageUrl, signedURLEndpoint = assetDocumentEntity.description,
        isLiked = assetDocumentEntity.downloaded ?: false, likeCount = assetDocumentEntity.subtitle ?: "0",
        viewCount = assetDocumentEntity.language ?: "0", isViewed = assetDocumentEntity.isNew ?: false
    )

    /**
     * Unlike the other list mappers here, this one takes a non-null collection.
     */
    fun toAssetDocumentList(assetDocumentDTOCollection: Collection<AssetDocumentDTO>): List<AssetDocument> = assetDocumentDTOCollection.map { toAssetDocument(it) }

    /**
     * The entity also records assetId and productId, so each row is linked to its owning asset and
     * product.
     */
    fun toAssetDocumentEntity(assetDocument: AssetDocument, assetId: String, productId: String) = DownloadItemEntity(
        assetDocument.id, assetDocument.name, assetDocument.url, assetDocument.signedURLEndpoint,
        assetDocument.disclosureLevel, assetDocument.audienceReleaseDate,
        assetId, productId,
        assetDocument.isLiked, assetDocument.likeCount, assetDocument.viewCount, assetDocument.isViewed)

}
