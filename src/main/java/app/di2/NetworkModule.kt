/*
 * Builds the app's networking and storage objects by hand, keeping no fields, so nothing is cached
 * between calls. Gson and OkHttpClientFactory go into every Retrofit provider, and the actual
 * Retrofit construction is left to ApiServiceFactory. Four Retrofit providers also need
 * AppPreferences, which in turn needs a LocalFileStore. When wiring manually, create the file
 * store first, then the preferences, then those Retrofit instances.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import retrofit2.Retrofit as t_2
import app.network.ApiServiceFactory
import app.network.OkHttpClientFactory
import com.google.gson.Gson as e_2
import app.settings.AppPreferences
import app.settings.NetworkChecker
import app.product2.LocalFileStore

/**
 * Provides network, session and storage dependencies.
 */
class NetworkModule {

    /**
     * Returns a Gson with default settings, and each call yields a separate instance.
     */
    fun provideGson(): e_2 {
        return e_2()
    }

    fun provideOkHttpClientFactory(): OkHttpClientFactory {
        return OkHttpClientFactory()
    }

    /**
     * A LocalFileStore must already exist, so provideFileHelper has to run before this.
     */
    fun provideSessionManager(
        context: Context,
        sharedPreferences: SharedPreferences,
        gson: e_2,
        fileHelper: LocalFileStore
    ): AppPreferences {
        return AppPreferences(context, sharedPreferences, gson, fileHelper)
    }

    /**
     * Returns a NetworkChecker built only from the Context.
     */
    fun provideTokenStorage(context: Context): NetworkChecker {
        return NetworkChecker(context)
    }

    fun provideRetrofit(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory
    ): t_2 {
        // Gets no AppPreferences, so ApiServiceFactory builds this service without session data.
        return ApiServiceFactory.createDirectLineService(context, gson, okHttpClientFactory)
    }

    fun provideRetrofitWithCache(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory
    ): t_2 {
        return ApiServiceFactory.createFreshdeskService(context, gson, okHttpClientFactory)
    }

    fun provideApiRetrofit(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory,
        sessionManager: AppPreferences
    ): t_2 {
        // This and the next three providers pass AppPreferences to ApiServiceFactory, so each
        // needs the session object built first.
        return ApiServiceFactory.createPngSuppliesService(context, gson, okHttpClientFactory, sessionManager)
    }

    fun provideRetrofitWithRefresh(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory,
        sessionManager: AppPreferences
    ): t_2 {
        return ApiServiceFactory.createExecuteApiService(context, gson, okHttpClientFactory, sessionManager)
    }

    fun provideRetrofitWithAuth(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory,
        sessionManager: AppPreferences
    ): t_2 {
        return ApiServiceFactory.createCompanionService(context, gson, okHttpClientFactory, sessionManager)
    }

    fun provideAuthenticatedRetrofit(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory,
        sessionManager: AppPreferences
    ): t_2 {
        return ApiServiceFactory.createSupportService(context, gson, okHttpClientFactory, sessionManager)
    }

    fun provideRetrofitWithLogging(
        context: Context,
        gson: e_2,
        okHttpClientFactory: OkHttpClientFactory
    ): t_2 {
        // Like provideRetrofit and provideRetrofitWithCache, this one takes no session object.
        return ApiServiceFactory.createDirectoryService(context, gson, okHttpClientFactory)
    }

    /**
     * Built from the Context alone and needed before provideSessionManager.
     */
    fun provideFileHelper(context: Context): LocalFileStore {
        return LocalFileStore(context)
    }
}
