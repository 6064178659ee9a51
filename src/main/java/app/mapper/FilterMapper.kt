/*
 * Maps filters between the DTO, the domain Filter and the stored CategoryInfo row. Values are
 * mapped through FilterValueMapper only on the DTO path.
 */
package app.mapper

import app.entity.CategoryInfo
import app.dto.Filter2
import com.fenbenor.domain.model.Filter

class FilterMapper constructor(
    private val filterValueMapper: FilterValueMapper
) {

    fun toFilters(collection: Collection<Filter2>?): List<Filter> {
        return collection?.map { toFilter(it) } ?: emptyList()
    }

    fun toFilter(filterDTO: Filter2): Filter {
        return Filter(
            id = filterDTO.id,
            name = filterDTO.name,
            values = filterValueMapper.toFilterValues(filterDTO.values),
        )
    }

    /**
     * Only id and name are read from the row, so the category id given to toEntity is not carried
     * back.
     */
    fun fromEntity(filterEntity: CategoryInfo): Filter {
        return Filter(
            id = filterEntity.id,
            name = filterEntity.name,
        )
    }

    fun toEntity(filter: Filter, categoryId: String): CategoryInfo {
        return CategoryInfo(
            categoryId = categoryId,
            name = filter.name,
            id = filter.id
        )
    }

}
