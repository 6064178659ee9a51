/*
 * Supplies a Retrofit by calling NetworkModule.provideRetrofitWithLogging with a Context, a Gson
 * and an OkHttpClientFactory. The fields hold only providers, not values. Nothing is resolved
 * until get() runs, and each run resolves all three again.
 */
package app.di2;

import android.content.Context;
import retrofit2.Retrofit;
import app.network.OkHttpClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;

/**
 * Builds Retrofit through provideRetrofitWithLogging. It takes the same Context, Gson and
 * OkHttpClientFactory as the other variants without AppPreferences.
 */
public final class ServiceProviderGolf implements Factory<Retrofit> {
  /**
   * Module instance shared by every get() call; provide calls provideRetrofitWithLogging on it.
   */
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  public ServiceProviderGolf(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Retrofit get() {
    // Context is fetched first, then Gson, then OkHttpClientFactory. An exception from any
    // provider ends the call before the module method runs.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ServiceProviderGolf create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    return new ServiceProviderGolf(module, contextProvider, configProvider, settingsProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings) {
    // checkNotNullFromProvides throws a NullPointerException when provideRetrofitWithLogging
    // returns null, so a returned Retrofit is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithLogging(context, config, settings));
  }
}
