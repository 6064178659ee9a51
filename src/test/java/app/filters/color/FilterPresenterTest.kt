/*
 * Exercises FilterPresenter's filter screen under Robolectric. The load helper attaches the view
 * and emits a category with a filter list. Later emissions on TestView's subjects carry selection,
 * reset, refresh, retry and apply events, and each test checks the FiltersViewState list rendered
 * or the activity's navigation. The product repository lambda records the filter list passed as
 * the third argument of each filterProducts and getProductTotal call, so tests can check what was
 * fetched and counted. fetched and total are read on each call, so a test reassigns them between
 * events to change what the next fetch or count returns.
 */
package app.filters.color

import app.catalog.Account
import app.error.ErrorMessageMapper
import app.filters.color.FiltersViewState.DataState
import app.filters.color.FiltersViewState.FilterSelection
import app.ui.common.LoadingState
import app.usecase.AccountUseCase
import app.usecase.CountProducts
import app.usecase.FiltersUseCase
import app.usecase.RefreshTokenUseCase
import app.usecase2.SilentLogger
import app.usecase2.standIn
import app.usecase2.trampolineScheduler
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.FilterValue
import com.fenbenor.presentation.scenes.login.LoginActivity
import com.fenbenor.presentation.scenes.products.category.CategoryActivity
import com.google.gson.Gson
import com.hp.salescentral.R
import data.remote.AccountRepository
import data.remote.ProductRepository
import data.remote.SettingsRepository
import data.remote.SupplyRepository
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterPresenterTest {

    private val activity = Robolectric.buildActivity(LoginActivity::class.java).get()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger
    private val generic = activity.getString(R.string.error_generic)
    /**
     * Color has two values, red with 3 and blue with 2, both unselected; the reset test expects
     * its result to equal this filter, so these are the cleared and enabled forms.
     */
    private val color = Filter("color", "Color", listOf(FilterValue("red", "Red", 3, true), FilterValue("blue", "Blue", 2, true)))
    private var fetched: Single<List<Filter>> = Single.just(listOf(color))
    private var total: Single<Int> = Single.just(12)
    /**
     * The filter lists passed to filterProducts and to getProductTotal, each kept in call order.
     */
    private val fetchedFor = mutableListOf<List<Filter>>()
    private val countedFor = mutableListOf<List<Filter>>()

    /**
     * isConnected answers a plain true rather than a Single, and getLocale returns a fixed locale.
     */
    private val settings = standIn<SettingsRepository> { name, _ ->
        when (name) {
            "isConnected" -> true
            "getLocale" -> Single.just("us-en")
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val products = standIn<ProductRepository> { name, args ->
        when (name) {
            "filterProducts" -> fetched.also { fetchedFor += args[2] as List<Filter> }
            "getProductTotal" -> total.also { countedFor += args[2] as List<Filter> }
            else -> throw UnsupportedOperationException(name)
        }
    }
    /**
     * Every supply repository call throws, so a test fails if any flow here reaches supplies,
     * including the supplyCategory apply.
     */
    private val supplies = standIn<SupplyRepository> { name, _ -> throw UnsupportedOperationException(name) }
    /**
     * The same account answers getAccount and observeAccount; the expected states carry a
     * logged-in flag of true.
     */
    private val accounts = standIn<AccountRepository> { name, _ ->
        val account = Account("1", "a@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, null, null, null, null)
        when (name) {
            "isConnected" -> false
            "getAccount" -> Single.just(account)
            "observeAccount" -> Maybe.just(account)
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val token = RefreshTokenUseCase(settings, scheduler, logger)
    /**
     * Schedulers.trampoline() runs scheduled work on the calling thread, so each onNext has
     * rendered its states before the assertions run.
     */
    private val presenter = FilterPresenter(FiltersUseCase(products, supplies, settings, token, scheduler, logger),
        CountProducts(products, supplies, settings, token, scheduler, logger), AccountUseCase(accounts, token, scheduler, logger),
        Schedulers.trampoline(), CategoryNavigator(activity, activity), ErrorMessageMapper(activity, Gson()))
    private val view = TestView()

    @After
    fun release() = presenter.dispose()

    @Test
    fun anEmptyLoadFetchesTheFiltersAndCountsThemForALoggedInUser() {
        // An empty list makes the presenter fetch: loading, then the fetched color filter with
        // count 12 and the logged flag true.
        load(emptyList())
        assertEquals(listOf(FiltersViewState.loading(), FiltersViewState.create(DataState.LOAD, listOf(color), 12, true)),
            view.rendered)
    }

    @Test
    fun aLoadWithFiltersShowsThemWithoutFetching() {
        val given = listOf(color.select(0))
        load(given)
        assertEquals(FiltersViewState.create(DataState.LOAD, given, 12, true), view.rendered.last())
        // Given filters are shown as they are, and filterProducts is never called.
        assertEquals(emptyList<List<Filter>>(), fetchedFor)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        fetched = Single.error(IllegalStateException("down"))
        load(emptyList())
        fetched = Single.just(listOf(color))
        // The retry carries the same category and an empty list and succeeds now that fetched is
        // good again, giving a second loading state and content after the error.
        view.retries.onNext(Triple("laptops", emptyList(), null))
        assertEquals(listOf(FiltersViewState.loading(), FiltersViewState.error(generic), FiltersViewState.loading(),
            FiltersViewState.create(DataState.LOAD, listOf(color), 12, true)), view.rendered)
    }

    @Test
    fun selectionsAccumulateAndSurviveTheRefetchedFilters() {
        // narrowed is what the next fetch returns, with lower counts and blue unavailable.
        val narrowed = Filter("color", "Color", listOf(FilterValue("red", "Red", 1, true), FilterValue("blue", "Blue", 1, false)))
        load(emptyList())
        fetched = Single.just(listOf(narrowed))
        view.selections.onNext(FilterSelection("laptops", null, "Color", 0, true))
        view.selections.onNext(FilterSelection("laptops", null, "Color", 1, true))
        // After the second selection the filter sent to both fetch and count has red and blue
        // selected, so selections accumulate rather than replace each other.
        val both = color.select(0).select(1)
        assertEquals(both, fetchedFor.last().single())
        assertEquals(both, countedFor.last().single())
        // The rendered filter is the refetched one with both selections copied onto it; the count
        // stays 12 because total was not changed.
        assertEquals(listOf(FiltersViewState.loading(), FiltersViewState.create(DataState.SELECTED, listOf(narrowed.select(0).select(1)), 12, true)),
            view.rendered.takeLast(2))
    }

    @Test
    fun resetClearsAndEnablesEveryValueThenShowsTheNewCount() {
        // Loads color with blue selected and every value unavailable, so the reset has something
        // to clear and re-enable.
        load(listOf(color.select(1).copy(values = color.select(1).values.map { it.copy(isAvailable = false) })))
        total = Single.just(40)
        view.resets.onNext("laptops" to null)
        // First a LOAD state with the reset filter, a count of 0 and TOOLBAR loading, then
        // REFRESH_NB_PRODUCTS with the new count of 40.
        assertEquals(listOf(FiltersViewState.create(DataState.LOAD, listOf(color), 0, true).copy(loadingState = LoadingState.TOOLBAR),
            FiltersViewState.create(DataState.REFRESH_NB_PRODUCTS, listOf(color), 40, true)), view.rendered.takeLast(2))
        // The count is asked for the cleared filter.
        assertEquals(listOf(color), countedFor.last())
    }

    @Test
    fun aFailedResetCountShowsASnack() {
        load(listOf(color.select(0)))
        total = Single.error(IllegalStateException("down"))
        view.resets.onNext("laptops" to null)
        // The expected snack is the reset error carrying isUserLogged true.
        assertEquals(FiltersViewState.resetError(generic).copy(isUserLogged = true), view.rendered.last())
    }

    @Test
    fun aRefreshUpdatesTheCountInPlaceKeepingTheLoginFlag() {
        load(listOf(color.select(0)))
        total = Single.just(5)
        view.refreshes.onNext("laptops" to null)
        // The count changes from 12 to 5 with no loading state in between, and the selection and
        // the logged flag are kept.
        assertEquals(listOf(FiltersViewState.loading(), FiltersViewState.create(DataState.LOAD, listOf(color.select(0)), 12, true),
            FiltersViewState.create(DataState.LOAD, listOf(color.select(0)), 5, true)), view.rendered)
    }

    @Test
    fun applyingOnAProductCategoryClosesTheScreen() {
        load(emptyList())
        view.selections.onNext(FilterSelection("laptops", null, "Color", 0, true))
        // Applying on laptops finishes the screen and starts nothing.
        view.applies.onNext("laptops")
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun applyingOnSuppliesAfterSeveralSelectionsOpensTheCategoryOnce() {
        load(emptyList())
        view.selections.onNext(FilterSelection("laptops", null, "Color", 0, true))
        view.selections.onNext(FilterSelection("laptops", null, "Color", 1, true))
        view.applies.onNext("supplyCategory")
        // Two selections and one apply: the first nextStartedActivity is CategoryActivity and the
        // second returns null, because Robolectric removes each intent it hands out.
        assertEquals(CategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Attaches here rather than in init, so each test's subscriptions begin with its own first
     * load.
     */
    private fun load(filters: List<Filter>) {
        presenter.attach(view)
        view.loads.onNext(Triple("laptops", filters, null))
    }

    /**
     * Marks the value at position as selected and leaves the rest as they are; for color,
     * select(0) selects red, and select(0).select(1) selects both.
     */
    private fun Filter.select(position: Int) =
        copy(values = values.mapIndexed { i, value -> if (i == position) value.copy(isSelected = true) else value })

    /**
     * Each intent method returns one subject that the tests emit on, and render appends, so the
     * whole sequence can be compared.
     */
    private class TestView : FiltersView {
        val loads = PublishSubject.create<Triple<String, List<Filter>, String?>>()
        val retries = PublishSubject.create<Triple<String, List<Filter>, String?>>()
        val refreshes = PublishSubject.create<Pair<String, String?>>()
        val applies = PublishSubject.create<String>()
        val selections = PublishSubject.create<FilterSelection>()
        val resets = PublishSubject.create<Pair<String, String?>>()
        val rendered = mutableListOf<FiltersViewState>()
        override fun filtersAndQuery() = loads
        override fun intentErrorRetry() = retries
        override fun intentRefresh() = refreshes
        override fun intentFilterApply() = applies
        override fun selectionEvents() = selections
        override fun refreshEvents() = resets
        override fun render(viewModel: FiltersViewState) {
            rendered += viewModel
        }
    }
}
