/*
 * Fetches a news-and-headings dashboard from the remote API and keeps a local copy through the
 * heading and news repositories, returning RxJava Single, Maybe and Completable values. Remote
 * reads go through DashboardMapper and TokenExpiredErrorMapper. Local reads map each stored entity
 * back to its domain type. Writes are wrapped in fromCallable, so storage is only touched once the
 * result is subscribed.
 */
package app.repository3

import api.DashboardApi
import app.catalog.Dashboard
import app.catalog.Heading
import app.catalog.News
import app.errors.TokenExpiredErrorMapper
import app.mapper.DashboardMapper
import app.mapper.HeadingMapper
import app.mapper.NewsMapper
import app.reactive.FlagToCompletable
import app.repository.HeadingRepository
import app.repository.NewsRepository
import app.settings.NetworkChecker
import data.remote.CartRepository
import io.reactivex.Completable as b_2
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2
import io.reactivex.rxkotlin.toObservable

public class DashboardRepository(
    private val dashboardApi: DashboardApi,
    private val headingMapper: HeadingMapper,
    private val headingProcessor: HeadingRepository,
    private val newsMapper: NewsMapper,
    private val newsProcessor: NewsRepository,
    private val dashboardMapper: DashboardMapper,
    private val networkChecker: NetworkChecker,
) : CartRepository {

    fun saveHeadingSingle(heading: Heading): b_2 {
        // fromCallable defers the save until subscription, and FlagToCompletable turns the value
        // it returns into the Completable's outcome.
        val single = w_2.fromCallable { headingProcessor.saveHeading(headingMapper.toEntity(heading)) }
        val completable = single.flatMapCompletable(FlagToCompletable())
        return completable
    }

    fun saveSingleNews(news: News): b_2 {
        val w = w_2.fromCallable { newsProcessor.saveNews(newsMapper.toEntity(news)) }
        val o = w.flatMapCompletable(FlagToCompletable())
        return o
    }

    override fun getDashboard(
        locale: String,
    ): w_2<Dashboard> {
        val w = dashboardApi.getDashboard(locale)
        val u = w.map(dashboardMapper::toDashboard)
        // onErrorResumeNext hands any failure of the request or the mapping to
        // TokenExpiredErrorMapper, and the source it returns replaces the error.
        val y = u.onErrorResumeNext(TokenExpiredErrorMapper())
        return y
    }

    override fun observeCart(): k_2<Dashboard> {
        // zip emits a Dashboard only when both cache reads succeed, and an error from either ends
        // the result.
        val combinedDashboard = k_2.zip(getCacheNews(), getCacheHeadings()) { news: List<News>, headings: List<Heading> ->
            Dashboard(news, headings)
        }
        return combinedDashboard
    }

    override fun getCacheHeadings(): k_2<List<Heading>> {
        val allHeadings = headingProcessor.getAllHeadings()
        // Each stored entity is wrapped with Maybe.just, mapped by headingMapper.fromEntity and
        // gathered by toList into a Single list.
        val nullableFlatMap = allHeadings.flatMap { entities ->
            val filterNotNullObservable = entities.toObservable()
            val flatMapObservable = filterNotNullObservable.flatMapMaybe { headingNullable ->
                val of = k_2.just(headingNullable)
                val mappedHeading = of.map { heading -> headingMapper.fromEntity(heading) }
                mappedHeading
            }
            val mappedHeadings = flatMapObservable.toList()
            mappedHeadings
        }
        // An empty table gives an empty list rather than an empty Maybe, so observeCart still
        // emits a Dashboard with no headings.
        val flatMapSingle = nullableFlatMap.toMaybe()
        return flatMapSingle
    }

    override fun saveHeadings(headings: List<Heading>): b_2 {
        // deleteAll runs first, and its value only starts the saves, so stored headings are
        // replaced rather than merged. An empty list just clears the table.
        val w = w_2.fromCallable { headingProcessor.deleteAll() }
        // flatMapCompletable subscribes to every per-heading save and completes when all of them
        // do, or fails on the first error.
        val o = w.flatMapCompletable { headings.toObservable().flatMapCompletable { heading -> saveHeadingSingle(heading) } }
        return o
    }

    override fun fetchItemsFor(locale: String): w_2<List<Heading>> {
        val dashboard = getDashboard(locale)
        val mappedHeadings = dashboard.map(HeadingsSelector)
        val errorHandledHeadings = mappedHeadings.onErrorResumeNext(TokenExpiredErrorMapper())
        return errorHandledHeadings
    }

    override fun saveDashboard(dashboard: Dashboard): b_2 {
        val workingEntity = w_2.just(dashboard)
        val nullableFlatMap = workingEntity.flatMap {
            val workingDashboard = it
            // Each Completable becomes a Single of Unit so zip can wait for both writes, and a
            // failure in either fails the whole save.
            val zippedSaveItems = w_2.zip(
                saveHeadings(workingDashboard.headings).toSingleDefault(Unit),
                saveNews(workingDashboard.news).toSingleDefault(Unit)
            ) { _, _ -> }
            zippedSaveItems
        }
        val flattenedResult = nullableFlatMap.ignoreElement()
        return flattenedResult
    }

    /** Cached local news. */
    fun getCacheNews(): k_2<List<News>> {
        val allNews = newsProcessor.getAllNews()
        val nullableFlatMap = allNews.flatMap { entities ->
            val filterNotNullObservable = entities.toObservable()
            val flatMapObservable = filterNotNullObservable.flatMapMaybe { newsEntityNullable ->
                val of = k_2.just(newsEntityNullable)
                val mappedNews = of.map { newsEntity -> newsMapper.toDomainFromEntity(newsEntity) }
                mappedNews
            }
            val mappedNews = flatMapObservable.toList()
            mappedNews
        }
        val flatMapSingle = nullableFlatMap.toMaybe()
        return flatMapSingle
    }

    fun saveNews(
        news: List<News>,
    ): b_2 {
        val filterNotNullObservable = news.toObservable()
        // Unlike saveHeadings, nothing is deleted first, so saved news are added to what the store
        // already holds.
        val savedNews = filterNotNullObservable.flatMapCompletable { saveSingleNews(it) }
        return savedNews
    }

    override fun isConnected(): Boolean =
        networkChecker.isOnline()

    /**
     * The CartRepository members below forward to the dashboard methods above and to
     * networkChecker.
     */
    override fun fetchCartItem(locale: String): w_2<Dashboard> = getDashboard(locale)

    override fun observeCartItems(): k_2<List<Heading>> = getCacheHeadings()

    override fun addItems(headings: List<Heading>): b_2 = saveHeadings(headings)

    override fun removeItem(dashboard: Dashboard): b_2 = saveDashboard(dashboard)
}
