/*
 * Defines the search screen's contract. The screen renders a SearchViewModel and exposes user
 * actions as RxJava observables: back, clear, suggestion picks, category taps, filters, paging and
 * query changes. It also has two calls for launching intents, one of which takes a result key.
 */
package app.search

import android.content.Intent
import app.podcast.filter.PodcastRequest
import app.product.NavigationEvent
import app.ui.common.ViewRenderer
import com.fenbenor.domain.model.Filter
import io.reactivex.Observable as p_2

interface SearchView2 : ViewRenderer<SearchViewModel> {

    fun observeBackClicks(): p_2<Unit>

    fun observeClearClicks(): p_2<Unit>

    fun observeSuggestionSelection(): p_2<Pair<SearchViewModel.Suggestion, Boolean>>

    fun navigateTo(intent: Intent)

    fun observeCategorySelected(): p_2<SearchViewModel.TabCategory>

    fun observeProgress(): p_2<Boolean>

    fun observeSearchResults(): p_2<PodcastRequest>

    fun openForResult(intent: Intent, resultKey: String)

    fun observeNavigation(): p_2<NavigationEvent>

    fun intentLoadNextPage(): p_2<Unit>

    fun observeFilters(): p_2<List<Filter>>

    fun observeFilterReset(): p_2<Unit>

    fun observeFiltersCount(): p_2<Pair<List<Filter>, Int>>

    fun observeSearchTypes(): p_2<SearchViewModel.SearchQuery>

    fun observeSearchMode(): p_2<SearchViewModel.SearchQuery>

    fun observeSearchTypeChanges(): p_2<SearchViewModel.SearchQuery>
}
