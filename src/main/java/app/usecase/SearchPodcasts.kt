/*
 * Searches podcasts in three steps. It loads the repository's list, falling back to LatestPodcasts
 * when that list is empty. It narrows the list by the selected filter values, but only if any
 * value is selected. It then keeps podcasts whose title, description or category contains every
 * word of the query.
 */
package app.usecase

import app.catalog.Podcast
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import data.remote.ListRepository
import io.reactivex.Single as w_2

class SearchPodcasts(
    private val podcastRepository: ListRepository,
    private val latestPodcasts: LatestPodcasts,
    scheduler: UseCaseScheduler,
    logger: UseCaseLogger
) : FlowableUseCase<List<Podcast>, SearchPodcasts.Param>(scheduler, logger) {

    override fun build(param: Param): w_2<List<Podcast>> {
        return podcastRepository.observePodcasts()
            .flatMap { podcasts ->
                if (podcasts.isEmpty()) {
                    // Fallback source, used only when the repository returns an empty list.
                    latestPodcasts.executeUnscheduled(Unit)
                } else {
                    w_2.just(podcasts)
                }
            }
            .map { podcasts ->
                val withFilters = param.filters.any { filter ->
                    filter.values.any { filterValue ->
                        filterValue.isSelected
                    }
                }
                // With no selected value anywhere, the filter pass is skipped and the list goes on
                // unchanged.
                if (withFilters) {
                    filterPodcasts(podcasts, param.filters)
                } else {
                    podcasts
                }
            }
            .map { podcasts ->
                podcasts.filter { podcast ->
                    matchesQueryField(podcast.title, param.query) ||
                            matchesQueryField(podcast.description, param.query) ||
                            matchesQueryField(podcast.category, param.query)
                }
            }
    }

    // A podcast is kept only if it matches every filter that has a selected value
    private fun filterPodcasts(podcasts: List<Podcast>, filters: List<Filter>): List<Podcast> {
        // Example: a filter named "fuel" with selected value "diesel" keeps a podcast whose own
        // "fuel" filter lists "diesel". A podcast with no "fuel" filter, or with only "petrol", is
        // dropped.
        val result = mutableListOf<Podcast>()
        podcasts.forEach { podcast ->
            var isValid = true
            filters.forEach { filter ->
                val hasFilters = filter.values.any { filterValue -> filterValue.isSelected }
                val matchesFilter = if(hasFilters) {
                    var hasFilter = false
                    filter.values.forEach { filterValue ->
                        if(filterValue.isSelected) {
                            // Podcast filters are matched to the search filter by name, and only
                            // the first one with that name is checked.
                            val filterForCar = podcast.filters.firstOrNull { it.name == filter.name }
                            filterForCar?.values?.forEach { podcastFilter ->
                                if(podcastFilter == filterValue.value) {
                                    hasFilter = true
                                }
                            }
                        }
                    }
                    hasFilter
                } else {
                    true
                }
                // A single failing filter marks the podcast invalid. The loop still visits the
                // remaining filters, but the result cannot change back.
                if(!matchesFilter) {
                    isValid = false
                }
            }
            if(isValid) {
                result.add(podcast)
            }
        }
        return result
    }

    /**
     * filters defaults to an empty list, so a plain text search needs only query.
     */
    data class Param(
        val filters: List<Filter> = emptyList(),
        val query: String
    )

    // Every space-separated term of the query must appear in the field, ignoring case
    private fun matchesQueryField(podcastField: String, query: String): Boolean {
        /**
         * Example: "tech news" splits into "tech" and "news", and both must be present. An empty
         * query, or doubled spaces, yield empty terms, which every field contains.
         */
        return query.split(" ").all { podcastField.contains(it, ignoreCase = true) }
    }
}
