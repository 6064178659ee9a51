/*
 * Converts categories between the network DTO, the domain Category and the stored Channel row.
 * Category and Channel fields pair up by position: nbProducts with position, rank with rating and
 * isVisible with isFavorite. The thumbnails list is kept in the row as a single JSON string, which
 * Gson writes in toEntity and reads back in fromEntity.
 */
package app.mapper

import app.catalog.Category
import app.entity.Channel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class CategoryMapper constructor(
    private val gson: Gson,
    private val productMapper: ProductMapper,
    private val filterMapper: FilterMapper
) {

    /**
     * Thumbnails are the ids of the DTO's products, so null products give an empty list. The
     * last-update date is the moment of mapping, not a value taken from the DTO.
     */
    fun toCategory(categoryDTO: app.dto.CategoryDTO): Category {
        return Category(
            id = categoryDTO.id,
            name = categoryDTO.name,
            nbProducts = categoryDTO.nbProducts,
            description = categoryDTO.listImageUrl,
            isVisible = false,
            dateLastUpdate = Date(),
            rank = categoryDTO.rank,
            thumbnails = categoryDTO.products?.map { it.id } ?: emptyList(),
            products = productMapper.toDomainList(categoryDTO.products),
            filters = filterMapper.toFilters(categoryDTO.filters)
        )
    }

    /**
     * Subclassing TypeToken keeps the List<String> type argument at runtime, so Gson builds a list
     * of strings instead of an untyped list.
     */
    class StringListTypeToken : TypeToken<List<String>>()

    fun fromEntity(categoryEntity: Channel): Category {
        return Category(
            id = categoryEntity.id,
            name = categoryEntity.name,
            nbProducts = categoryEntity.position,
            description = categoryEntity.description,
            isVisible = categoryEntity.isFavorite,
            dateLastUpdate = categoryEntity.dateLastUpdate,
            rank = categoryEntity.rating,
            thumbnails = categoryEntity.thumbnail?.let {
                // A null thumbnail column gives an empty list, while a stored string such as
                // ["a","b"] gives a two-item list.
                gson.fromJson(
                    it,
                    StringListTypeToken().type
                )
            } ?: emptyList(),
        )
    }

    fun toCategories(categoryDTOCollection: Collection<app.dto.CategoryDTO>): List<Category> {
        return categoryDTOCollection.map { toCategory(it) }
    }

    fun toEntity(category: Category): Channel {
        return Channel(
            id = category.id,
            name = category.name,
            position = category.nbProducts,
            description = category.description,
            isFavorite = category.isVisible,
            dateLastUpdate = category.dateLastUpdate,
            rating = category.rank,
            thumbnail = gson.toJson(category.thumbnails)
        )
    }
}
