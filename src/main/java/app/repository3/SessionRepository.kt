/*
 * Implements SettingsRepository by wrapping AppPreferences reads and writes, OAuth token calls and
 * local table clearing in RxJava w_2 and b_2 streams. Token flows all go through getBasicHeader:
 * fetchProfile exchanges an authorization code, getProfile trades the stored refresh token, and
 * getAccountCache logs in by device id. Callers then persist the resulting Token through
 * saveProfile. Most getters use w_2.just, so the preference is read when the method is called,
 * while fromCallable variants wait until subscription. disableNotifications clears tokens and then
 * the tables listed in enableAnalytics, and removeOldDatabase chains into it after deleting a
 * leftover database file.
 */
package app.repository3

import android.content.Context
import android.util.Base64
import api.LoginApi
import api.OAuthApi
import app.catalog.LocaleCountry
import app.catalog.Token
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.FilterRepository
import app.repository.FilterValueRepository
import app.repository.HeadingRepository
import app.repository.NewsRepository
import app.repository.ProductRepository
import app.repository.SearchHistoryRepository
import app.repository2.AccessoryItemRepository
import app.repository2.AccessoryRepository
import app.repository2.AccessorySectionRepository
import app.repository2.AssetDocumentRepository
import app.repository2.AssetRepository
import app.repository2.DetailedSpecificationRepository
import app.repository2.SellingPointRepository
import app.repository2.ServiceItemRepository
import app.repository2.ServiceRepository
import app.repository2.ServiceSectionRepository
import app.repository2.SkuRepository
import app.repository2.SupplieItemRepository
import app.repository2.SupplieRepository
import app.repository2.SupplieSectionRepository
import app.settings.AppPreferences
import app.settings.NetworkChecker
import com.fenbenor.domain.exception.TokenExpiredException
import data.remote.SettingsRepository
import device.getDeviceId
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2
import io.reactivex.functions.Function
import timber.log.Timber as a_2
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import retrofit2.HttpException

/**
 * AppPreferences is the single store for tokens, locale values and flags; most repository
 * parameters serve only to have their tables cleared by enableAnalytics.
 */
class SessionRepository(
    private val context: Context,
    private val sessionManager: AppPreferences,
    private val hpApi: OAuthApi,
    private val loginApi: LoginApi,
    private val networkChecker: NetworkChecker,
    private val accountProcessor: AccountRepository,
    private val categoryProcessor: CategoryRepository,
    private val filterProcessor: FilterRepository,
    private val filterValueProcessor: FilterValueRepository,
    private val headingProcessor: HeadingRepository,
    private val historicProcessor: SearchHistoryRepository,
    private val newsProcessor: NewsRepository,
    private val productProcessor: ProductRepository,
    private val accessoryItemProcessor: AccessoryItemRepository,
    private val accessoryProcessor: AccessoryRepository,
    private val accessorySectionProcessor: AccessorySectionRepository,
    private val serviceItemProcessor: ServiceItemRepository,
    private val serviceProcessor: ServiceRepository,
    private val serviceSectionProcessor: ServiceSectionRepository,
    private val supplieItemProcessor: SupplieItemRepository,
    private val supplieProcessor: SupplieRepository,
    private val supplieSectionProcessor: SupplieSectionRepository,
    private val assetDocumentProcessor: AssetDocumentRepository,
    private val assetProcessor: AssetRepository,
    private val detailedSpecificationProcessor: DetailedSpecificationRepository,
    private val sellingPointProcessor: SellingPointRepository,
    private val skuProcessor: SkuRepository
) : SettingsRepository {
    private fun getSecret() = sessionManager.getSecret()

    // Builds an HTTP Basic value from the client id and the stored secret joined by a colon;
    // NO_WRAP keeps the Base64 output on one line, since a line break would corrupt the header.
    private fun getBasicHeader(): String {
        val s = "YOUR_CLIENT_ID:${getSecret()}"
        return "Basic " + Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
    }

    // Refreshes the session: an empty stored refresh token fails at once with
    // TokenExpiredException and makes no network call, otherwise the response is mapped into a
    // Token that the caller must save itself.
    override fun getProfile(): w_2<Token> =
        w_2.just(sessionManager.getRefreshToken())
            .flatMap {
                if (it.isNotEmpty()) {
                    hpApi.refreshOAuthToken(getBasicHeader(), "refresh_token", it)
                        .map { data -> Token(data.accessToken, data.refreshToken) }
                } else {
                    w_2.error(TokenExpiredException())
                }
            }
            // a rejected refresh token (HTTP 400) means the session has expired
            .onErrorResumeNext(Function { throwable ->
                if (throwable is HttpException && throwable.code() == 400) {
                    w_2.error(TokenExpiredException())
                } else {
                    // Other failures pass through unchanged, including HTTP errors other than 400
                    // and the TokenExpiredException raised for an empty refresh token.
                    w_2.error(throwable)
                }
            })

    // w_2.just reads the preference when getCurrency is called, so a subscription made later still
    // sees that earlier value.
    override fun getCurrency(): w_2<String> =
        w_2.just(sessionManager.getUrlSearch())

    // fromCallable defers the read until subscription, unlike the just-based getters.
    override fun getFilters(): w_2<List<LocaleCountry>> =
        w_2.fromCallable { sessionManager.getWsLocaleCountries() }

    override fun isConnected(): Boolean =
        networkChecker.isOnline()

    // Clears the tables one after another inside a single callable; if one clearTable throws, the
    // later ones are skipped and the b_2 ends with that error.
    override fun enableAnalytics(): b_2 {
        return b_2.fromCallable {
                categoryProcessor.clearTable()
                filterProcessor.clearTable()
                filterValueProcessor.clearTable()
                headingProcessor.clearTable()
                historicProcessor.clearTable()
                newsProcessor.clearTable()
                productProcessor.clearTable()
                accessoryItemProcessor.clearTable()
                accessoryProcessor.clearTable()
                accessorySectionProcessor.clearTable()
                serviceItemProcessor.clearTable()
                serviceProcessor.clearTable()
                serviceSectionProcessor.clearTable()
                supplieItemProcessor.clearTable()
                supplieProcessor.clearTable()
                supplieSectionProcessor.clearTable()
                assetDocumentProcessor.clearTable()
                assetProcessor.clearTable()
                detailedSpecificationProcessor.clearTable()
                sellingPointProcessor.clearTable()
                skuProcessor.clearTable()
        }
    }

    override fun setCurrency(locale: String): b_2 {
        return b_2.fromCallable { sessionManager.setDeviceLocale(locale) }
    }

    override fun getLanguage(): w_2<String> =
        w_2.just(sessionManager.getToken())

    override fun disableAnalytics(): b_2 {
        return b_2.fromCallable { sessionManager.recordDateAskReview() }
    }

    override fun isSyncEnabled(): w_2<Boolean> =
        w_2.just(sessionManager.isNorlaVikShown())

    // Exchanges an OAuth authorization code for tokens; the redirect URI passed here equals the
    // second element of getPreferences, as the authorization-code grant requires the same URI used
    // at the authorize step.
    override fun fetchProfile(code: String): w_2<Token> {
        return hpApi.getLoginToken(getBasicHeader(), code, "authorization_code", "example-app://login")
            .map { data -> Token(data.accessToken, data.refreshToken) }
    }

    // Supplies the authorize URL to open and the redirect URI to watch for; the code carried by
    // that redirect is what fetchProfile expects.
    override fun getPreferences(): w_2<Pair<String, String>> {
        return w_2.just(
            Pair(
                "https://directory.id.example/directory/v1/oauth/authorize?response_type=code&prompt=consent&scope=openid+offline_access+profile+email+user.profile.read&client_id=YOUR_CLIENT_ID&redirect_uri=example-app://login",
                "example-app://login"
            )
        )
    }

    // deletes a leftover database file and clears the cached data; emits whether a file was found
    override fun removeOldDatabase(): w_2<Boolean> {
        // The path is the databases folder beside filesDir under the app data directory; the !!
        // throws if filesDir has no parent.
        val file =
            File(
                context.filesDir.parent!! + File.separator + "databases" + File.separator + "HPDatabase"
            )
        return w_2.just(file)
            .flatMap {
                a_2.d(it.absolutePath)
                // Order matters here: the file is deleted, then disableNotifications clears tokens
                // and tables, and only then true is emitted; true reports that the file existed,
                // not the outcome of delete.
                if (it.exists()) {
                    b_2.fromCallable {
                        a_2.d("remove old db")
                        it.delete()
                    }
                        .andThen(disableNotifications())
                        .andThen(w_2.just(true))
                } else {
                    w_2.just(false)
                }
            }
    }

    override fun getLocale(): w_2<String> =
        w_2.just(sessionManager.getWsLocale())

    override fun saveFilters(localeCountries: List<LocaleCountry>): b_2 {
        return b_2.fromCallable { sessionManager.setWsLocaleCountries(localeCountries) }
    }

    override fun isNotificationsEnabled(): w_2<Boolean> =
        w_2.just(sessionManager.getNeedCheckWsLocale())

    // Persists the Token produced by getProfile, fetchProfile or getAccountCache, since none of
    // those save it themselves.
    override fun saveProfile(token: Token): b_2 {
        return b_2.fromCallable { sessionManager.saveToken(token) }
    }

    override fun setLocale(locale: String): b_2 {
        return b_2.fromCallable { sessionManager.setWsLocale(locale) }
    }

    override fun enableNotifications(): b_2 {
        return b_2.fromCallable { sessionManager.loadDefaultLocaleCountries() }
    }

    // Clears tokens first, then the tables; andThen starts enableAnalytics only after clearTokens
    // completes without error.
    override fun disableNotifications(): b_2 {
        return b_2.fromCallable { sessionManager.clearTokens() }
            .andThen(enableAnalytics())
    }

    override fun clearProfile(): b_2 {
        return b_2.fromCallable { sessionManager.setNorlaVikShown() }
    }

    // true when no review was asked yet or more than one month has passed since
    override fun isDarkMode(): w_2<Boolean> {
        // Returns true at once when no ask date is stored.
        return w_2.fromCallable {
            val date =
                sessionManager.getLastReviewAskDate()
                    ?: return@fromCallable true

            val calendar =
                Calendar.getInstance()
                    .also {
                        it.time = date
                    }
            // Months are counted as year*12+month with zero-based Calendar.MONTH, so a year
            // boundary stays continuous: December of year Y gives Y*12+11 and January of Y+1 gives
            // Y*12+12, a difference of 1.
            val oldJ =
                calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)

            val currDate =
                Date()
            // The same calendar is reused for the current time, which is safe because oldJ was
            // already computed.
            calendar.time = currDate
            val currJ =
                calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)

            // Needs a gap of at least 2 month indexes: asked in month index 3, now 5 gives 2 and
            // true, while now 4 gives 1 and false even if nearly two months have passed; abs makes
            // a stored date in the future count the same way.
            abs(currJ - oldJ) > 1
        }
    }

    override fun getTheme(): w_2<String> =
        w_2.just(sessionManager.getDefaultWsLocale())

    override fun setTheme(secret: String): b_2 {
        return b_2.fromCallable { sessionManager.saveSecret(secret) }
    }

    override fun removeFilter(urlSearch: String): b_2 {
        return b_2.fromCallable { sessionManager.setUrlSearch(urlSearch) }
    }

    override fun addFilter(auth: String): b_2 {
        return b_2.fromCallable { sessionManager.setFreshdeskAuthorization(auth) }
    }

    override fun clearFilters(): b_2 {
        return b_2.fromCallable { sessionManager.setNeedCheckWsLocale(false) }
    }

    override fun isAnalyticsEnabled(): w_2<Boolean> =
        w_2.just(sessionManager.isTutoSplashShown())

    // Logs in with the device id and the platform string android, mapping the response to a Token
    // like the OAuth calls do.
    override fun getAccountCache(): w_2<Token> {
        return loginApi.login(getDeviceId(context), "android")
            .map { data -> Token(data.accessToken, data.refreshToken) }
    }

    override fun resetSettings(): b_2 {
        return b_2.fromCallable { sessionManager.setTutoSplashShown() }
    }

    // Delegates to saveProfile, so both entry points store the token the same way.
    override fun saveToken(token: Token): b_2 = saveProfile(token)

    // Emits the stored access token, because getLanguage reads getToken.
    override fun getToken(): w_2<String> = getLanguage()

    // Signed in means an access token is stored; the token itself is not checked with the server.
    override fun getLoginState(): b_2 =
        b_2.fromCallable {
            // An empty stored token ends with TokenExpiredException, the same error getProfile
            // uses, so callers can treat both cases alike.
            if (sessionManager.getToken().isEmpty()) throw TokenExpiredException()
        }

    override fun saveUrlSearch(urlSearch: String): b_2 = removeFilter(urlSearch)

    override fun saveWsLocaleCountries(localeCountries: List<LocaleCountry>): b_2 = saveFilters(localeCountries)

    // Clearing the session means clearing tokens and tables through disableNotifications.
    override fun clearSession(): b_2 = disableNotifications()

    // Shares the month-gap check of isDarkMode, so it returns true when no ask date is stored.
    override fun isLogged(): w_2<Boolean> = isDarkMode()

    companion object
}
