/*
 * Builds Retrofit instances, one per remote API, that share Gson conversion and RxJava2 call
 * adapters. They differ only in base URL and in whether an AppPreferences is passed. Every builder
 * goes through createRetrofit, which asks OkHttpClientFactory for a new client on each call, so
 * each instance gets its own OkHttpClient.
 */
package app.network

import android.content.Context
import app.settings.AppPreferences
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceFactory {

    /**
     * Passes sessionManager, so requests carry an Authorization header whenever its token is
     * non-empty.
     */
    fun createSupportService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory,
            sessionManager: AppPreferences
    ): Retrofit {
        return createRetrofit(
            context,
            "https://sales-mobile.example/api/3.0/",
            gson,
            okHttpClientFactory,
            sessionManager
        )
    }

    /**
     * No AppPreferences is passed, so createClient gets null and requests get the AppVersion
     * header but never Authorization.
     */
    fun createDirectLineService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory
    ): Retrofit {
        return createRetrofit(
            context,
            "https://directline.botframework.com/v3/directline/",
            gson,
            okHttpClientFactory
        )
    }

    /**
     * Unauthenticated like createDirectLineService: no session, so no Authorization header is
     * added.
     */
    fun createFreshdeskService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory
    ): Retrofit {
        return createRetrofit(
            context,
            "https://support-desk.example/api/v2/",
            gson,
            okHttpClientFactory
        )
    }

    fun createDirectoryService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory
    ): Retrofit {
        return createRetrofit(
            context,
            "https://directory.example/directory/v1/",
            gson,
            okHttpClientFactory
        )
    }

    /**
     * Authenticated like createSupportService; the token is read from sessionManager on every
     * request.
     */
    fun createExecuteApiService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory,
            sessionManager: AppPreferences
    ): Retrofit {
        return createRetrofit(
            context,
            "https://api-gateway.example/",
            gson,
            okHttpClientFactory,
            sessionManager
        )
    }

    fun createCompanionService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory,
            sessionManager: AppPreferences
    ): Retrofit {
        return createRetrofit(
            context,
            "https://companion.example/api/3.0/",
            gson,
            okHttpClientFactory,
            sessionManager
        )
    }

    fun createPngSuppliesService(
            context: Context,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory,
            sessionManager: AppPreferences
    ): Retrofit {
        return createRetrofit(
            context,
            "https://supplies.example/",
            gson,
            okHttpClientFactory,
            sessionManager
        )
    }

    /**
     * Retrofit requires the base URL to end in "/", which each caller's URL does, and relative
     * endpoint paths resolve against it. sessionManager defaults to null, which leaves requests
     * without a bearer token.
     */
    fun createRetrofit(
            context: Context,
            baseUrl: String,
            gson: Gson,
            okHttpClientFactory: OkHttpClientFactory,
            sessionManager: AppPreferences? = null
    ): Retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .client(okHttpClientFactory.createClient(context, sessionManager))
            .build()
}
