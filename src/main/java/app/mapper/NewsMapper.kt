/*
 * Translates between the News domain model, its network DTO and the Promotion storage entity by
 * copying six fields in constructor order; the methods hold no state.
 */
package app.mapper

import app.catalog.News
import app.dto.NewsDTO
import app.entity.Promotion

class NewsMapper {

    fun toDomainFromDto(newsDTO: NewsDTO): News {
        return News(
            newsDTO.id,
            newsDTO.title,
            newsDTO.description,
            newsDTO.imageUrl,
            newsDTO.url,
            newsDTO.isExternal
        )
    }

    fun toDomainFromEntity(newsEntity: Promotion): News {
        return News(
            newsEntity.id,
            newsEntity.title,
            newsEntity.description,
            newsEntity.imageUrl,
            newsEntity.url,
            newsEntity.enabled
        )
    }

    /**
     * A null collection yields an empty list rather than null, so callers need no null check;
     * element order is kept.
     */
    fun toDomainListFromDto(dtoCollection: Collection<NewsDTO>?): List<News> {
        return dtoCollection?.map { toDomainFromDto(it) } ?: emptyList()
    }

    fun toEntity(news: News): Promotion {
        return Promotion(
            news.id,
            news.title,
            news.description,
            news.imageUrl,
            news.url,
            news.isExternal
        )
    }

}
