package app.usecase2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import api.ColorApi
import api.PrinterYieldApi
import api.SupplyApi
import app.catalog.Token
import app.dto.SupplyDocumentLikeDto
import app.mapper.FilterMapper
import app.mapper.FilterValueMapper
import app.mapper.ProductMapper
import app.repository.ProductRepository
import app.repository3.SuppliesRepositoryImpl
import app.settings.NetworkChecker
import app.usecase.RefreshTokenUseCase
import app.usecase.SuppliesCountUseCase
import com.fenbenor.data.persistence.AppDatabase
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.exception.TokenExpiredException
import com.google.gson.Gson
import data.remote.SettingsRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import product.mapper.AccessoryMapper
import product.mapper.AssetDocumentMapper
import product.mapper.AssetMapper
import product.mapper.ChildrenItemMapper
import product.mapper.ChildrenSectionMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import product.mapper.ServiceMapper
import product.mapper.SkuMapper
import product.mapper.SupplieMapper
import retrofit2.HttpException
import retrofit2.Response
import supplies.SuppliesProcessor

@RunWith(RobolectricTestRunner::class)
class UseCaseTokenRetryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the trampoline scheduler runs every query on the
     * test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val scheduler = trampolineScheduler
    private val logger = SilentLogger

    // Answers of the supplies API to the like request, one per call; the last one repeats.
    private var likeAnswers = listOf<() -> Single<SupplyDocumentLikeDto>>({ Single.just(SupplyDocumentLikeDto(5)) })
    /**
     * Counts every likeSupply call and also picks the answer: with two answers, calls 0, 1 and 2
     * get answers 0, 1 and 1.
     */
    private var likeCalls = 0
    /**
     * Read at each getProfile call, so a test can swap it for an error before executing.
     */
    private var profileAnswer: Single<Token> = Single.just(Token("new-access", "new-refresh"))
    private val savedProfiles = mutableListOf<Token>()

    private val supplyApi = standIn<SupplyApi> { name, _ ->
        when (name) {
            "likeSupply" -> likeAnswers[minOf(likeCalls++, likeAnswers.size - 1)]()
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Connectivity is read from the Robolectric network shadows set by online(), and saveProfile
     * records each token it is given.
     */
    private val settings = standIn<SettingsRepository> { name, args ->
        when (name) {
            "isConnected" -> NetworkChecker(context).isOnline()
            "getLocale" -> Single.just("us-en")
            "getProfile" -> profileAnswer
            "saveProfile" -> Completable.fromAction { savedProfiles += args[0] as Token }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * The printer-yield and color APIs throw on any call, so only the supplies API takes part in
     * these paths.
     */
    private val suppliesRepository = SuppliesRepositoryImpl(
        NetworkChecker(context),
        SuppliesProcessor(database.podcastRepository()),
        standIn<PrinterYieldApi> { name, _ -> throw UnsupportedOperationException(name) },
        supplyApi,
        standIn<ColorApi> { name, _ -> throw UnsupportedOperationException(name) },
        FilterMapper(FilterValueMapper()),
        productMapper(),
        ProductRepository(database.downloadDao()),
    )

    private val refreshToken = RefreshTokenUseCase(settings, scheduler, logger)
    private val likeDocument = SuppliesCountUseCase(suppliesRepository, settings, refreshToken, scheduler, logger)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun tokenErrorRefreshesOnceThenRetries() {
        online(true)
        // The first call fails with 401 and the second succeeds. One refresh followed by one retry
        // should therefore end with the value 5.
        likeAnswers = listOf({ httpError(401) }, { Single.just(SupplyDocumentLikeDto(5)) })

        likeDocument.execute(7).test().assertValue(5).assertComplete()
        assertEquals(2, likeCalls)
        assertEquals(listOf(Token("new-access", "new-refresh")), savedProfiles)
    }

    @Test
    fun tokenErrorAfterTheRefreshEndsWithTokenExpired() {
        online(true)
        // Every call answers 401. After the single refresh the retry fails again, and that second
        // failure surfaces as TokenExpiredException instead of a new refresh.
        likeAnswers = listOf({ httpError(401) })

        likeDocument.execute(7).test().assertError(TokenExpiredException::class.java)
        assertEquals(2, likeCalls)
        assertEquals(1, savedProfiles.size)
    }

    @Test
    fun failedRefreshEndsTheCallWithoutRetry() {
        online(true)
        likeAnswers = listOf({ httpError(401) }, { Single.just(SupplyDocumentLikeDto(5)) })
        // The refresh fails while reading the profile, so nothing is saved and the like request is
        // not sent again.
        profileAnswer = Single.error(TokenExpiredException())

        likeDocument.execute(7).test().assertError(TokenExpiredException::class.java)
        assertEquals(1, likeCalls)
        assertEquals(emptyList<Token>(), savedProfiles)
    }

    @Test
    fun otherErrorsAreNotRefreshed() {
        online(true)
        // A 500 is not a token error: it passes through unchanged with no refresh, and the second
        // answer is never used.
        likeAnswers = listOf({ httpError(500) }, { Single.just(SupplyDocumentLikeDto(5)) })

        likeDocument.execute(7).test().assertError { it is HttpException && it.code() == 500 }
        assertEquals(1, likeCalls)
        assertEquals(emptyList<Token>(), savedProfiles)
    }

    @Test
    fun offlineFailsWithNoConnectedBeforeAnyRequest() {
        online(false)

        // The connectivity check fails the call before the supplies API is reached, so likeCalls
        // stays 0.
        likeDocument.execute(7).test().assertError(NoConnectedException::class.java)
        assertEquals(0, likeCalls)
    }

    @Test
    fun observableUseCaseResubscribesOnceAfterRefresh() {
        online(true)
        var subscriptions = 0
        // The first subscription emits 1 and then a token error. The resubscription emits 1 and 2.
        val pages = object : ObservableUseCase<Int, Int>(scheduler, logger, refreshToken) {
            override fun build(param: Int): Observable<Int> = Observable.defer {
                subscriptions++
                if (subscriptions == 1) Observable.just(param).concatWith(Observable.error(TokenExpiredException()))
                else Observable.just(param, param + 1)
            }
        }

        // The 1 already emitted before the error is kept, so the retry repeats it: 1, 1, 2.
        pages.execute(1).test().assertValues(1, 1, 2).assertComplete()
        assertEquals(2, subscriptions)
        assertEquals(1, savedProfiles.size)
    }

    @Test
    fun withoutRefreshUseCaseTokenErrorPassesStraightThrough() {
        var subscriptions = 0
        // This base class is built without a RefreshTokenUseCase, so a token error gets no refresh
        // and no resubscription.
        val lookup = object : SingleUseCase<String, String>(scheduler, logger) {
            override fun build(param: String): Maybe<String> = Maybe.defer {
                subscriptions++
                Maybe.error<String>(TokenExpiredException())
            }
        }

        lookup.execute("sku").test().assertError(TokenExpiredException::class.java)
        assertEquals(1, subscriptions)
        assertEquals(emptyList<Token>(), savedProfiles)
    }

    private fun online(isOnline: Boolean) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means the active network reports a Wi-Fi transport.
        if (isOnline) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        } else {
            // Offline clears both the default-network flag and the active network info.
            shadowOf(manager).setDefaultNetworkActive(false)
            shadowOf(manager).setActiveNetworkInfo(null)
        }
    }

    private fun httpError(code: Int): Single<SupplyDocumentLikeDto> =
        Single.error(HttpException(Response.error<Any>(code, "".toResponseBody(null))))

    private fun productMapper(): ProductMapper {
        // One section mapper is shared by the accessory, service and supplie mappers.
        val sections = ChildrenSectionMapper(ChildrenItemMapper())
        return ProductMapper(SellingPointMapper(), AssetMapper(AssetDocumentMapper()), SkuMapper(),
            DetailedSpecificationMapper(), AccessoryMapper(sections), ServiceMapper(sections), SupplieMapper(sections), Gson())
    }
}
