package app.mapper

import app.catalog.PodcastFilter
import app.dto.PodcastFilterDTO

class DtoListMapper {

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toDomainList(dtoCollection: List<PodcastFilterDTO>): List<PodcastFilter> {
        return dtoCollection.map {
            toDomain(it)
        }
    }

    fun toDomain(dto: PodcastFilterDTO): PodcastFilter {
        return PodcastFilter(
                dto.name,
                dto.areValuesExclusive,
                dto.values
        )
    }

}
