/*
 * Defines the contract between the filters screen and its presenter: render takes
 * FiltersViewState, and each method supplies a stream of category, query or filter input.
 */
package app.filters.color

import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2

interface FiltersView : ViewRenderer<FiltersViewState> {
    fun filtersAndQuery(): p_2<Triple<String, List<Filter>, String?>>
    fun intentErrorRetry(): p_2<Triple<String, List<Filter>, String?>>
    fun intentRefresh(): p_2<Pair<String, String?>>
    fun intentFilterApply(): p_2<String>
    fun selectionEvents(): p_2<FiltersViewState.FilterSelection>
    fun refreshEvents(): p_2<Pair<String, String?>>
}
