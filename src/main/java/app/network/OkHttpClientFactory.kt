/*
 * Builds the OkHttpClient behind each ApiServiceFactory service: optional debug interceptors, then
 * a network interceptor that adds auth and version headers, 30-second timeouts and a TLS-only
 * connection spec. createClient fixes this order. Because interceptors run in the order they are
 * added, the debug logging, Stetho and Chucker all see each request before those headers are
 * attached.
 */
package app.network

import android.content.Context
import app.settings.AppPreferences
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientFactory {

    private class AuthHeaderInterceptor(
            private val preferences: AppPreferences?,
            private val context: Context
    ) : Interceptor {
        /**
         * Authorization is added only when preferences is non-null and its token is non-null and
         * non-empty; AppVersion is always added. addHeader appends, so an existing header of
         * either name gets a second value.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            val requestBuilder = original.newBuilder()

            // Add Auth token if present
            preferences?.getToken()?.takeIf { it1 -> it1.isNotEmpty() }?.let { token ->
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }

            // Add app version
            requestBuilder.addHeader("AppVersion", "Android ${AppInfo.versionName(context)}")

            return chain.proceed(requestBuilder.build())
        }
    }

    private fun addHeaderInterceptor(
            builder: OkHttpClient.Builder,
            context: Context,
            sessionManager: AppPreferences?
    ) {
        builder.addNetworkInterceptor(AuthHeaderInterceptor(sessionManager, context))
    }

    private fun setTimeouts(
            builder: OkHttpClient.Builder,
            connect: Long = 30,
            read: Long = 30
    ) {
        // Only the connect and read timeouts are set; the write timeout keeps OkHttp's default.
        builder.connectTimeout(connect, TimeUnit.SECONDS)
        builder.readTimeout(read, TimeUnit.SECONDS)
    }

    private fun configureDebugClient(builder: OkHttpClient.Builder, context: Context) {
        val logging = HttpLoggingInterceptor()
        // BODY logs the full headers and bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)

        // Add Stetho for network debugging
        builder.addNetworkInterceptor(StethoInterceptor())

        // Add Chucker for HTTP inspection
        val chuckerInterceptor = ChuckerInterceptor.Builder(context)
                .collector(ChuckerCollector(context))
                .maxContentLength(250000L)
                .redactHeaders(emptySet<String>())
                .alwaysReadResponseBody(false)
                .build()
        builder.addInterceptor(chuckerInterceptor)
    }

    fun createClient(context: Context, sessionManager: AppPreferences?): OkHttpClient {
        val httpBuilder = OkHttpClient.Builder()
        if (DebugFlags.enabled) {
            configureDebugClient(httpBuilder, context)
        }
        addHeaderInterceptor(httpBuilder, context, sessionManager)
        setTimeouts(httpBuilder)
        // Only RESTRICTED_TLS is allowed, so cleartext http URLs fail and servers must accept that
        // spec's TLS versions and cipher suites.
        httpBuilder.connectionSpecs(Collections.singletonList(ConnectionSpec.RESTRICTED_TLS))
        return httpBuilder.build()
    }
}
