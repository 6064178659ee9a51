/*
 * Loads every list item from the repository and folds the filters of all podcasts into one list,
 * with one Filter per distinct filter name. The private FilterBuilder does the merge inside map,
 * so the use case emits the merged list in a single Single.
 */
package app.usecase

import app.catalog.Podcast
import app.usecase2.FlowableUseCase
import app.usecase2.UseCaseLogger
import app.usecase2.UseCaseScheduler
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.FilterValue
import data.remote.ListRepository
import io.reactivex.Single

class PodcastFiltersUseCase(private val podcastRepository: ListRepository,
                            scheduler: UseCaseScheduler,
                            logger: UseCaseLogger) :
        FlowableUseCase<List<Filter>, Unit>(scheduler, logger) {

    override fun createFlowable(param: Unit): Single<List<Filter>> {
        return podcastRepository.getAllListItems().map(FilterBuilder::buildFilters)
    }

    private object FilterBuilder {

        /**
         * Filters are matched by name. For example, podcast A with Genre [Jazz] and podcast B with
         * Genre [Jazz, Rock] give one Genre filter with values [Jazz, Rock]. The lookup is linear,
         * so the cost grows with filters times occurrences.
         */
        fun buildFilters(podcasts: List<Podcast>): List<Filter> {
            val filters = mutableListOf<Filter>()

            podcasts.forEach { podcast ->
                podcast.filters.forEach { filter ->
                    val foundFilter = filters.find { it.name == filter.name }
                    // On the first sighting of a name, the filter uses the name as id, and each
                    // raw value becomes a FilterValue with the same text twice, 0 and true.
                    // areValuesExclusive is kept from this first occurrence only.
                    if (foundFilter == null)
                        filters.add(
                            Filter(
                                id = filter.name,
                                name = filter.name,
                                areValuesExclusive = filter.areValuesExclusive,
                                values = filter.values.map {
                                    FilterValue(it, it, 0, true)
                                }
                            )
                        )
                    else {
                        // Values are deduplicated by their value text, so later podcasts only
                        // append values not seen yet, in the order they are met.
                        val newValues = foundFilter.values.toMutableList()
                        filter.values.forEach { item ->
                            if (newValues.none { it.value == item })
                                newValues.add(
                                    FilterValue(item, item, 0, true)
                                )
                        }
                        // The merged copy replaces the old entry but is appended at the end, so
                        // every merge moves that filter to the end of the list.
                        val index = filters.indexOf(foundFilter)
                        filters.removeAt(index)
                        filters.add(foundFilter.copy(values = newValues))
                    }
                }
            }

            return filters
        }
    }
}
