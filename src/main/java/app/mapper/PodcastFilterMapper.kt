package app.mapper

import app.catalog.PodcastFilter
import app.dto.PodcastFilterDTO

class PodcastFilterMapper {

    /**
     * The DTO and the domain filter hold the same three fields; values keep their order.
     */
    fun toDomain(podcastFilterDTO: PodcastFilterDTO): PodcastFilter {
        return PodcastFilter(
            name = podcastFilterDTO.name,
            areValuesExclusive = podcastFilterDTO.areValuesExclusive,
            values = podcastFilterDTO.values
        )
    }

    fun toDomainList(podcastFilterDTOCollection: Collection<PodcastFilterDTO>): List<PodcastFilter> {
        return podcastFilterDTOCollection.map { toDomain(it) }
    }
}
