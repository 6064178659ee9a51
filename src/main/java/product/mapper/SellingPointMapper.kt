/*
 * Converts selling points from service DTOs and ContentEntity rows into the domain SellingPoint
 * and back. Each point gets the footnotes named by footnoteIds, looked up in the footnote map; the
 * entity keeps no footnotes.
 */
package product.mapper

import app.catalog2.Footnote
import app.catalog2.SellingPoint
import app.catalog3.ContentEntity
import app.model2.SellingPointDTO

/**
 * Mapper for selling points obtained from the services and from the database.
 */
class SellingPointMapper {

    fun toSellingPoint(sellingPointDTO: SellingPointDTO, footnotes: Map<String, String>, footnoteIds: List<String>): SellingPoint {
        return SellingPoint(
            sellingPointDTO.id,
            sellingPointDTO.title,
            sellingPointDTO.description,
            toFootnotes(footnotes, footnoteIds)
        )
    }

    fun toSellingPointFromEntity(sellingPointEntity: ContentEntity, footnotes: Map<String, String>, footnoteIds: List<String>) = SellingPoint(
        sellingPointEntity.id, sellingPointEntity.title, sellingPointEntity.description, toFootnotes(footnotes, footnoteIds)
    )


    /**
     * All points in the list share the same footnoteIds, so each gets the same footnotes.
     */
    fun toSellingPointList(sellingPointDTOCollection: Collection<SellingPointDTO>?, footnotes: Map<String, String>, footnoteIds: List<String>): List<SellingPoint> {
        return sellingPointDTOCollection?.map { this.toSellingPoint(it, footnotes, footnoteIds) } ?: emptyList()
    }

    fun toSellingPointEntity(sellingPoint: SellingPoint, productId: String) = ContentEntity(sellingPoint.id,
        sellingPoint.title,
        sellingPoint.description,
        productId
    )

    /**
     * Follows footnoteIds order and keeps duplicates, without sorting; an id absent from the map
     * yields empty text. For ids ["3", "1"] and map {"1": "a"}, the result is (3, "") then (1,
     * "a").
     */
    private fun toFootnotes(footnotes: Map<String, String>, footnoteIds: List<String>): List<Footnote> {

        val footnoteList = mutableListOf<Footnote>()

        footnoteIds.forEach {
            footnoteList.add(Footnote(it, footnotes[it].orEmpty()))
        }
        return footnoteList
    }

}
