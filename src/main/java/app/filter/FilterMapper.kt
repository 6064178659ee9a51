package app.filter

import app.dto.SelectedFilterDTO
import com.fenbenor.domain.model.Filter

/**
 * Turns the filters shown to the user into the selected filters the product API takes in a
 * request body.
 */
object FilterMapper {

    /**
     * One entry per filter that has a selected value, with the selected values in their order;
     * filters with nothing selected are left out, so no selection gives an empty list.
     */
    fun transform(filters: List<Filter>): List<SelectedFilterDTO> {
        return filters
            .map { filter -> filter.id to filter.values.filter { it.isSelected }.map { it.value } }
            .filter { (_, values) -> values.isNotEmpty() }
            .map { (id, values) -> SelectedFilterDTO(id, values) }
    }
}
