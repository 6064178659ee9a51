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
import he.b_2
import he.k_2
import he.w_2

/**
 * Dashboard data is fetched remotely by locale and cached locally as separate heading and news
 * stores.
 */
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
        // Entity conversion runs inside the lambda, so it happens only when the lambda is invoked.
        val single = w_2.r { headingProcessor.saveHeading(headingMapper.toEntity(heading)) }
        val completable = single.o(FlagToCompletable())
        return completable
    }

    fun saveSingleNews(news: News): b_2 {
        val w = w_2.r { newsProcessor.saveNews(newsMapper.toEntity(news)) }
        val o = w.o(FlagToCompletable())
        return o
    }

    override fun getDashboard(
        locale: String,
    ): w_2<Dashboard> {
        val w = dashboardApi.getDashboard(locale)
        val u = w.u(dashboardMapper::toDashboard)
        val y = u.y(TokenExpiredErrorMapper())
        return y
    }

    override fun observeCart(): k_2<Dashboard> {
        // Lambda parameter order must match the sources, news first and then headings, as
        // Dashboard takes them.
        val combinedDashboard = k_2.G(getCacheNews(), getCacheHeadings()) { news: List<News>, headings: List<Heading> ->
            Dashboard(news, headings)
        }
        return combinedDashboard
    }

    override fun getCacheHeadings(): k_2<List<Heading>> {
        val allHeadings = headingProcessor.getAllHeadings()
        val nullableFlatMap = allHeadings.n { entities ->
            val filterNotNullObservable = hf.b_2.a(entities)
            val flatMapObservable = filterNotNullObservable.M { headingNullable ->
                val of = k_2.o(headingNullable)
                // Each entity is mapped on its own through headingMapper.fromEntity before the
                // results are gathered.
                val mappedHeading = of.p { heading -> headingMapper.fromEntity(heading) }
                mappedHeading
            }
            val mappedHeadings = flatMapObservable.E0()
            mappedHeadings
        }
        val flatMapSingle = nullableFlatMap.G()
        return flatMapSingle
    }

    override fun saveHeadings(headings: List<Heading>): b_2 {
        // Stored headings are deleted before the new list is saved, so saving replaces rather than
        // appends.
        val w = w_2.r { headingProcessor.deleteAll() }
        val o = w.o { hf.b_2.a(headings).K { heading -> saveHeadingSingle(heading) } }
        return o
    }

    override fun fetchItemsFor(locale: String): w_2<List<Heading>> {
        val dashboard = getDashboard(locale)
        // Only headings are kept, and the fetched news is dropped.
        val mappedHeadings = dashboard.u(HeadingsSelector)
        val errorHandledHeadings = mappedHeadings.y(TokenExpiredErrorMapper())
        return errorHandledHeadings
    }

    override fun saveDashboard(dashboard: Dashboard): b_2 {
        val workingEntity = w_2.t(dashboard)
        val nullableFlatMap = workingEntity.n {
            val workingDashboard = it
            // Both saves are turned into Unit so the joining lambda can ignore their values.
            val zippedSaveItems = w_2.L(
                saveHeadings(workingDashboard.headings).z(Unit),
                saveNews(workingDashboard.news).z(Unit)
            ) { _, _ -> }
            zippedSaveItems
        }
        val flattenedResult = nullableFlatMap.s()
        return flattenedResult
    }

    /** Cached local news. */
    fun getCacheNews(): k_2<List<News>> {
        val allNews = newsProcessor.getAllNews()
        val nullableFlatMap = allNews.n { entities ->
            val filterNotNullObservable = hf.b_2.a(entities)
            val flatMapObservable = filterNotNullObservable.M { newsEntityNullable ->
                val of = k_2.o(newsEntityNullable)
                val mappedNews = of.p { newsEntity -> newsMapper.toDomainFromEntity(newsEntity) }
                mappedNews
            }
            val mappedNews = flatMapObservable.E0()
            mappedNews
        }
        val flatMapSingle = nullableFlatMap.G()
        return flatMapSingle
    }

    fun saveNews(
        news: List<News>,
    ): b_2 {
        val filterNotNullObservable = hf.b_2.a(news)
        val savedNews = filterNotNullObservable.K { saveSingleNews(it) }
        return savedNews
    }

    override fun isConnected(): Boolean =
        networkChecker.isOnline()
}
