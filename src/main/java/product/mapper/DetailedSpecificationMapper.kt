/*
 * Converts detailed specifications from service DTOs and ArticleEntity rows into the domain
 * DetailedSpecification and back. Every specification receives the whole footnote map, turned into
 * a list sorted by numeric id; the ArticleEntity written here holds no footnotes, so the map must
 * be supplied on each read.
 */
package product.mapper

import app.catalog2.DetailedSpecification
import app.catalog2.Footnote
import app.catalog3.ArticleEntity
import app.model2.DetailedSpecificationDTO

/**
 * Mapper for detailed specifications obtained from the services and from the database.
 */
class DetailedSpecificationMapper {

    fun toDetailedSpecification(detailedSpecificationDTO: DetailedSpecificationDTO, footnotes: Map<String, String>): DetailedSpecification {
        return DetailedSpecification(
            detailedSpecificationDTO.id,
            detailedSpecificationDTO.title,
            detailedSpecificationDTO.description,
            toFootnoteList(footnotes)
        )
    }

    fun toDetailedSpecificationFromEntity(detailedSpecificationEntity: ArticleEntity, footnotes: Map<String, String>) = DetailedSpecification(
        detailedSpecificationEntity.id, detailedSpecificationEntity.title, detailedSpecificationEntity.description, toFootnoteList(footnotes)
    )

    /**
     * Each specification in the list gets its own footnote list built from the same map.
     */
    fun toDetailedSpecificationList(detailedSpecificationDTOCollection: Collection<DetailedSpecificationDTO>?, footnotes: Map<String, String>): List<DetailedSpecification> {
        return detailedSpecificationDTOCollection?.map { this.toDetailedSpecification(it, footnotes) } ?: emptyList()
    }

    fun toDetailedSpecificationEntity(detailedSpecification: DetailedSpecification, productId: String) = ArticleEntity(detailedSpecification.id,
        detailedSpecification.title,
        detailedSpecification.description, productId)

    /**
     * Map entries become Footnotes, then sort numerically: keys "10", "2" and "1" come out as 1,
     * 2, 10, where a string sort would give 1, 10, 2.
     */
    private fun toFootnoteList(footnote: Map<String, String>): List<Footnote> {
        val footnoteList = mutableListOf<Footnote>()
        for (element in footnote) {
            footnoteList.add(Footnote(element.key, element.value))
        }
        footnoteList.sortWith(FootnoteComparator())
        return footnoteList
    }

    // Orders footnotes by their numeric id.
    private class FootnoteComparator : Comparator<Footnote> {
        override fun compare(o1: Footnote, o2: Footnote): Int {
            // A key that is not a plain base-10 integer makes parseInt throw
            // NumberFormatException, which aborts the sort.
            return compareValues(Integer.parseInt(o1.id), Integer.parseInt(o2.id))
        }
    }

}
