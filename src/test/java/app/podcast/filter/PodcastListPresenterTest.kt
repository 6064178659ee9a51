/*
 * Tests PodcastListPresenter across loading, retry, refresh, search by filters and query, opening
 * the filter screen and opening a podcast. A fake ListRepository serves two podcasts. jazz carries
 * a genre filter with the value jazz and a title containing Live, while rock has no filters. The
 * search tests check which of the two survive a given filter list and query. The tests expect
 * refresh and filter-apply to reuse the query of the content already shown. Loads run on
 * trampolineScheduler and the retry delay on a TestScheduler advanced by hand.
 */
package app.podcast.filter

import android.content.Intent
import android.graphics.Bitmap
import app.catalog.MediaType
import app.catalog.Podcast
import app.catalog.PodcastFilter
import app.error.ErrorMessageMapper
import app.usecase.GetLatestPodcasts
import app.usecase.RefreshTokenUseCase
import app.usecase.SearchPodcasts
import app.usecase.StoreImageSaveUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.FilterValue
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.GenericRepository
import data.remote.ListRepository
import data.remote.SettingsRepository
import io.reactivex.Completable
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
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PodcastListPresenterTest {

    class ScreenActivity : ABaseActivity()

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val offline = activity.getString(R.string.error_no_connection)
    private val delays = TestScheduler()

    /**
     * Matches both the jazzOnly filter and the query live, so it is the only expected search
     * result.
     */
    private val jazz = podcast("1", "Live Jazz Nights", listOf(PodcastFilter("genre", false, listOf("jazz"))))
    /**
     * Has no filters; the refresh test expects it to match the lowercase query rock.
     */
    private val rock = podcast("2", "Rock Hour", emptyList())
    /**
     * Filter list with the genre value jazz selected; the search test feeds it through
     * filterChanges.
     */
    private val jazzOnly = listOf(Filter("g", "genre", listOf(FilterValue("jazz", "Jazz", 1, true, true))))
    private var connected = true
    /**
     * Names of the GenericRepository methods called, in call order.
     */
    private val imageCalls = mutableListOf<String>()

    /**
     * getItemsFor and observePodcasts both return the full two-item list, so any narrowing seen in
     * results happens in the use cases or the presenter.
     */
    private val podcasts = standIn<ListRepository> { name, _ ->
        when (name) {
            "isConnected" -> connected
            "getItemsFor", "observePodcasts" -> Single.just(listOf(jazz, rock))
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Locale answer used by GetLatestPodcasts; every other settings call throws.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        if (name == "getLocale") Single.just("en-US") else throw UnsupportedOperationException(name)
    }
    /**
     * Every image call completes and records its method name, whatever the method.
     */
    private val images = standIn<GenericRepository<Bitmap>> { name, _ ->
        Completable.fromAction { imageCalls += name }
    }

    /**
     * The same GetLatestPodcasts instance is passed to the presenter and reused inside
     * SearchPodcasts.
     */
    private val latest = GetLatestPodcasts(podcasts, settings, RefreshTokenUseCase(settings, scheduler, logger), scheduler, logger)
    private val presenter = PodcastListPresenter(latest, SearchPodcasts(podcasts, latest, scheduler, logger),
        StoreImageSaveUseCase(images, scheduler, logger), PodcastNavigator(activity, Gson()), delays,
        ErrorMessageMapper(activity, Gson()))

    private val view = object : PodcastListView {
        val loads = PublishSubject.create<Unit>()
        val retries = PublishSubject.create<Unit>()
        val refreshes = PublishSubject.create<Unit>()
        val filters = PublishSubject.create<List<Filter>>()
        val queries = PublishSubject.create<String>()
        val clicks = PublishSubject.create<PodcastRequest>()
        val applies = PublishSubject.create<Unit>()
        val rendered = mutableListOf<PodcastsViewModel>()
        // Intents handed to showFilters, checked by the filter-apply test.
        val shown = mutableListOf<Intent>()
        override fun initialLoad() = loads
        override fun retryRequests() = retries
        override fun refreshRequests() = refreshes
        override fun filterChanges() = filters
        override fun queryChanges() = queries
        override fun podcastClicks() = clicks
        override fun filterApplyRequests() = applies
        override fun showFilters(intent: Intent) { shown += intent }
        override fun render(viewModel: PodcastsViewModel) { rendered += viewModel }
    }

    init {
        // Subscribes the presenter to all seven view streams before any test pushes into them.
        presenter.attach(view)
    }

    @Test
    fun loadShowsLoadingThenTheLatestPodcasts() {
        view.loads.onNext(Unit)

        assertEquals(listOf(PodcastsViewModel.loading(), PodcastsViewModel.content(listOf(jazz, rock))), view.rendered)
    }

    @Test
    fun failedLoadEndsInTheErrorScreen() {
        connected = false
        view.loads.onNext(Unit)

        assertEquals(listOf(PodcastsViewModel.loading(), PodcastsViewModel.error(offline)), view.rendered)
    }

    @Test
    fun failedRetryShowsTheErrorOnlyAfterTheDelay() {
        connected = false
        view.retries.onNext(Unit)
        assertEquals(listOf(PodcastsViewModel.retry()), view.rendered)

        delays.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(PodcastsViewModel.retry(), PodcastsViewModel.error(offline)), view.rendered)
    }

    @Test
    fun searchShowsTheMatchingPodcastsWithTheFiltersAndQueryUsed() {
        view.filters.onNext(jazzOnly)
        // Filter and query arrive separately. The last render must combine them, showing only jazz
        // along with the filters and query that produced it.
        view.queries.onNext("live")

        assertEquals(PodcastsViewModel.content(listOf(jazz), jazzOnly, "live"), view.rendered.last())
    }

    @Test
    fun refreshReusesTheFiltersAndQueryOfTheShownContent() {
        view.queries.onNext("rock")
        // Clears the search renders, so only what the refresh produces is compared; the query rock
        // with no filters leaves only rock.
        view.rendered.clear()
        view.refreshes.onNext(Unit)

        assertEquals(listOf(PodcastsViewModel.content(listOf(rock), emptyList(), "rock")), view.rendered)
    }

    @Test
    fun failedRefreshBecomesASnack() {
        view.loads.onNext(Unit)
        // A refresh failing after content was loaded ends in a snack, not the error screen.
        connected = false
        view.refreshes.onNext(Unit)

        assertEquals(PodcastsViewModel.snack(offline), view.rendered.last())
    }

    @Test
    fun filterApplyOpensTheFiltersWithTheCurrentQuery() {
        view.queries.onNext("rock")
        // The filter-screen intent must carry the latest query as extra_query.
        view.applies.onNext(Unit)

        assertEquals("rock", view.shown.single().getStringExtra("extra_query"))
    }

    @Test
    fun podcastClickWithoutImageDropsTheHolderImageThenOpensTheDetail() {
        // A request without an image is expected to cause exactly one deleteById on the image
        // repository and then navigation with id 2 as extra_podcast_id.
        view.clicks.onNext(PodcastRequest("2", null, null))

        assertEquals(listOf("deleteById"), imageCalls)
        assertEquals("2", shadowOf(activity).nextStartedActivity.getStringExtra("extra_podcast_id"))
    }

    /**
     * Builds podcasts that vary only by id, title and filters; every other field is fixed.
     */
    private fun podcast(id: String, title: String, filters: List<PodcastFilter>) = Podcast(id, "Music", "", LocalDateTime.of(2020, 1, 1, 0, 0), "",
        "", MediaType.AUDIO, title, "0", 0, "0", 0, false, false, null, "", "", "", null, null, null, false, Date(0), filters)
}
