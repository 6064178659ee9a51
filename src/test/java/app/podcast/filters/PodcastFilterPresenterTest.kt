/*
 * Drives PodcastFilterPresenter through a hand-built PodcastFiltersView and compares the whole
 * list of PodcastFiltersViewModel values it renders. The view's intents are PublishSubjects that
 * each test pushes into, and render appends to rendered in call order. The list repository answers
 * with two podcasts, one tagged jazz and live and one tagged rock and studio, or with the error
 * held in failure. Use cases run on trampolineScheduler, and each test reads rendered right after
 * onNext, so the tests count on that work finishing synchronously. The presenter's delays run on a
 * TestScheduler, so a delayed error shows up only after advanceTimeBy.
 */
package app.podcast.filters

import app.catalog.MediaType
import app.catalog.Podcast
import app.catalog.PodcastFilter
import app.error.ErrorMessageMapper
import app.podcast.filters.PodcastFiltersViewModel.DataState
import app.podcast.filters.PodcastFiltersViewModel.FilterValueItemSelected
import app.ui.common.LoadingState
import app.usecase.CountPodcasts
import app.usecase.GetLatestPodcasts
import app.usecase.PodcastFiltersUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase.SearchPodcasts
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.FilterValue
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PodcastFilterPresenterTest {

    /**
     * Gives Robolectric a concrete ABaseActivity subclass to build; it adds no members of its own.
     */
    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    /**
     * The text the tests expect ErrorMessageMapper to give for NoConnectedException, read from the
     * app's resources so the assertions follow the string table.
     */
    private val offline = activity.getString(R.string.error_no_connection)
    /**
     * Holds back whatever the presenter schedules on it until a test calls advanceTimeBy.
     */
    private val delays = TestScheduler()
    /**
     * When set, both list calls fail with it; tests set it after the first load so that load still
     * succeeds.
     */
    private var failure: Throwable? = null

    private val jazz = podcast("1", "Live Jazz Nights", "jazz", "live")
    private val rock = podcast("2", "Rock Hour", "rock", "studio")
    /**
     * Filters as the tests expect them built from the two podcasts: values keep the order jazz,
     * rock and live, studio, all start available and unselected, and only format is exclusive.
     */
    private val genre = Filter("genre", "genre", listOf(value("jazz"), value("rock")))
    private val format = Filter("format", "format", listOf(value("live"), value("studio")), areValuesExclusive = true)

    /**
     * Both list method names get the same answer; any other name throws
     * UnsupportedOperationException carrying that name.
     */
    private val podcasts = standIn<ListRepository> { name, _ ->
        when (name) {
            "getAllListItems", "observePodcasts" -> failure?.let { Single.error(it) } ?: Single.just(listOf(jazz, rock))
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every call on this repository throws, so a matching render sequence shows these paths did
     * without settings.
     */
    private val settings = standIn<SettingsRepository> { name, _ -> throw UnsupportedOperationException(name) }
    /**
     * Fields initialize top to bottom, so each use case must stay below the repositories and use
     * cases it is given.
     */
    private val refreshToken = RefreshTokenUseCase(settings, scheduler, logger)
    private val search = SearchPodcasts(podcasts, GetLatestPodcasts(podcasts, settings, refreshToken, scheduler, logger), scheduler, logger)
    private val presenter = PodcastFilterPresenter(PodcastFiltersUseCase(podcasts, scheduler, logger),
        CountPodcasts(search, refreshToken, scheduler, logger), delays, ErrorMessageMapper(activity, Gson()))

    /**
     * Each intent method returns its own subject, so one test can drive loads, selections, resets,
     * refreshes and retries independently.
     */
    private val view = object : PodcastFiltersView {
        val loads = PublishSubject.create<Pair<List<Filter>, String>>()
        val retries = PublishSubject.create<Pair<List<Filter>, String>>()
        val refreshes = PublishSubject.create<Pair<List<Filter>, String>>()
        val selections = PublishSubject.create<FilterValueItemSelected>()
        val resets = PublishSubject.create<Unit>()
        val rendered = mutableListOf<PodcastFiltersViewModel>()
        override fun filterIntent() = loads
        override fun retryIntent() = retries
        override fun refreshIntent() = refreshes
        override fun filterSelections() = selections
        override fun refreshRequests() = resets
        override fun render(viewModel: PodcastFiltersViewModel) { rendered += viewModel }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below view and presenter, which it uses.
     */
    init {
        presenter.attach(view)
    }

    @Test
    fun loadWithoutFiltersFetchesThemAndCountsThePodcastsOfTheQuery() {
        // An empty filter list makes the presenter build the filters from the podcasts; of the two
        // titles only "Rock Hour" carries "hour", and the expected count is 1.
        view.loads.onNext(emptyList<Filter>() to "hour")

        assertEquals(listOf(PodcastFiltersViewModel.loading(),
            PodcastFiltersViewModel.contentFor(DataState.LOAD, listOf(genre, format), "hour", 1)), view.rendered)
    }

    @Test
    fun selectingAValueShowsLoadingThenTheCountOfTheSelection() {
        view.loads.onNext(emptyList<Filter>() to "")
        // Drops the load's renders so only the renders caused by the selection are compared.
        view.rendered.clear()
        // Selects index 0 of genre, which is jazz; one podcast is tagged jazz, hence the count of
        // 1.
        view.selections.onNext(FilterValueItemSelected("genre", 0, true))

        val jazzSelected = genre.copy(values = listOf(value("jazz", selected = true), value("rock")))
        assertEquals(listOf(PodcastFiltersViewModel.loading(),
            PodcastFiltersViewModel.contentFor(DataState.SELECTED, listOf(jazzSelected, format), "", 1)), view.rendered)
    }

    @Test
    fun selectionsAccumulateOnThePreviousSelection() {
        view.loads.onNext(emptyList<Filter>() to "")
        view.selections.onNext(FilterValueItemSelected("genre", 0, true))
        // The second selection is applied on top of the first: with jazz and rock both selected,
        // both podcasts match, giving 2.
        view.selections.onNext(FilterValueItemSelected("genre", 1, true))

        assertEquals(listOf(true, true), view.rendered.last().filters[0].values.map { it.isSelected })
        assertEquals(2, view.rendered.last().nbPodcasts)
    }

    @Test
    fun selectingAnExclusiveValueMakesTheOtherValuesUnavailable() {
        view.loads.onNext(emptyList<Filter>() to "")
        // format has areValuesExclusive = true, so selecting live turns studio's available flag to
        // false.
        view.selections.onNext(FilterValueItemSelected("format", 0, true))

        assertEquals(listOf(value("live", selected = true), value("studio", available = false)),
            view.rendered.last().filters[1].values)
    }

    @Test
    fun resetUnselectsEveryValueShowsTheToolbarLoaderThenRecounts() {
        // Filters passed in are kept as given, so format never shows up in this test's renders.
        val chosen = listOf(genre.copy(values = listOf(value("jazz", selected = true), value("rock", available = false))))
        view.loads.onNext(chosen to "")
        view.rendered.clear()
        view.resets.onNext(Unit)

        val cleared = listOf(genre)
        // The reset first renders the unselected filters with count 0 and the toolbar loader, with
        // rock available again, then the recount of 2, since no value narrows the list any more.
        assertEquals(listOf(
            PodcastFiltersViewModel.contentFor(DataState.LOAD, cleared, "", 0).copy(loadingState = LoadingState.TOOLBAR),
            PodcastFiltersViewModel.contentFor(DataState.REFRESH_NB_PODCASTS, cleared, "", 2)), view.rendered)
    }

    @Test
    fun failedRefreshShowsASnackInsteadOfTheErrorScreen() {
        view.loads.onNext(emptyList<Filter>() to "")
        view.rendered.clear()
        // Set only after the load, so only the refresh fails.
        failure = NoConnectedException()
        view.refreshes.onNext(emptyList<Filter>() to "")

        // A failed refresh renders just the snack: no loading state comes first, and the error
        // screen is not used.
        assertEquals(listOf(PodcastFiltersViewModel.errorSnack(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorScreenOnlyAfterTheDelay() {
        failure = NoConnectedException()
        // The retry fails at once, yet only retrying() is rendered until the delay runs out.
        view.retries.onNext(emptyList<Filter>() to "")
        assertEquals(listOf(PodcastFiltersViewModel.retrying()), view.rendered)

        // One second on delays releases the error state.
        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(PodcastFiltersViewModel.retrying(), PodcastFiltersViewModel.errorState(offline)), view.rendered)
    }

    /**
     * Puts the same name in both of the first two FilterValue arguments, so expected values can be
     * built from the name alone.
     */
    private fun value(name: String, available: Boolean = true, selected: Boolean = false) =
        FilterValue(name, name, 0, available, selected)

    /**
     * Only the id, the title and the genre and format entries vary. Every other argument is fixed,
     * so the two podcasts differ only in what the filters and the query look at.
     */
    private fun podcast(id: String, title: String, genre: String, format: String) = Podcast(id, "Music", "",
        LocalDateTime.of(2020, 1, 1, 0, 0), "", "", MediaType.AUDIO, title, "0", 0, "0", 0, false, false, null, "", "", "",
        null, null, null, false, Date(0), listOf(PodcastFilter("genre", false, listOf(genre)), PodcastFilter("format", true, listOf(format))))
}
