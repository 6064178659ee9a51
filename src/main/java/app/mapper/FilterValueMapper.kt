/*
 * Maps filter values between the DTO, the domain FilterValue and the stored FilterOption row,
 * which also records the owning filter and category ids passed to toEntity.
 */
package app.mapper

import app.entity.FilterOption
import app.dto.FilterValue2
import com.fenbenor.domain.model.FilterValue

class FilterValueMapper {

    /**
     * A null display name falls back to the raw value, so value "blue" with no name is shown as
     * "blue".
     */
    fun toFilterValue(filterValueDTO: FilterValue2): FilterValue {
        return FilterValue(
            value = filterValueDTO.value,
            name = filterValueDTO.name ?: filterValueDTO.value,
            count = filterValueDTO.count,
            isAvailable = filterValueDTO.isAvailable,
        )
    }

    /**
     * A null count becomes 0. The row's isSelected flag is read as isAvailable, matching the way
     * toEntity writes it.
     */
    fun fromEntity(filterValueEntity: FilterOption): FilterValue {
        return FilterValue(
            value = filterValueEntity.value,
            name = filterValueEntity.label ?: filterValueEntity.value,
            count = filterValueEntity.count ?: 0,
            isAvailable = filterValueEntity.isSelected
        )
    }

    fun toFilterValues(filterValueDTOCollection: Collection<FilterValue2>): List<FilterValue> {
        return filterValueDTOCollection.map { toFilterValue(it) }
    }

    fun toEntity(filterValue: FilterValue, filterId: String, categoryId: String): FilterOption {
        return FilterOption(
            value = filterValue.value,
            label = filterValue.name,
            count = filterValue.count,
            isSelected = filterValue.isAvailable,
            filterId = filterId,
            categoryId = categoryId
        )
    }

}
