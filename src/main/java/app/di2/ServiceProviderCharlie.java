/*
 * Supplies a Retrofit by resolving Context, Gson and OkHttpClientFactory from their providers and
 * passing them to NetworkModule.provideRetrofit. get() fetches the three inputs on each call and
 * delegates to the static provide, which enforces a non-null result.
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
 * Builds Retrofit through provideRetrofit. Unlike the variants that take AppPreferences, it
 * needs only three inputs.
 */
public final class ServiceProviderCharlie implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  /**
   * Source of the OkHttpClientFactory passed to provideRetrofit as its settings argument.
   */
  private final Provider<OkHttpClientFactory> settingsProvider;

  public ServiceProviderCharlie(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Retrofit get() {
    // Inputs are resolved left to right: Context, then Gson, then OkHttpClientFactory. A provider
    // that throws stops the later ones from being called.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ServiceProviderCharlie create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Gson> configProvider,
      Provider<OkHttpClientFactory> settingsProvider) {
    return new ServiceProviderCharlie(module, contextProvider, configProvider, settingsProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings) {
    // checkNotNullFromProvides turns a null from provideRetrofit into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(context, config, settings));
  }
}
