/*
 * Supplies a Retrofit from NetworkModule.provideApiRetrofit using a Context, a Gson, an
 * OkHttpClientFactory and an AppPreferences. The four providers are captured at construction and
 * dereferenced only inside get(), which passes the values to the static provide. Code that already
 * holds those four values can call provide on its own.
 */
package app.di2;

import android.content.Context;
import retrofit2.Retrofit;
import app.network.OkHttpClientFactory;
import app.settings.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;

/**
 * Builds Retrofit through provideApiRetrofit, another variant that needs AppPreferences
 * besides Context, Gson and OkHttpClientFactory.
 */
public final class ServiceProviderLima implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  /**
   * Source of the AppPreferences handed to provideApiRetrofit as its store argument.
   */
  private final Provider<AppPreferences> storeProvider;

  public ServiceProviderLima(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves Context, Gson, OkHttpClientFactory and AppPreferences in that order on every
    // call. Unscoped providers may build new objects each time.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it stores the providers without calling any of them.
   */
  public static ServiceProviderLima create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    return new ServiceProviderLima(module, contextProvider, configProvider, settingsProvider, storeProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings, AppPreferences store) {
    // checkNotNullFromProvides throws a NullPointerException if provideApiRetrofit returns null,
    // so get() either returns a Retrofit or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRetrofit(context, config, settings, store));
  }
}
