/*
 * Supplies a Retrofit from NetworkModule.provideRetrofitWithCache. The Context, Gson and
 * OkHttpClientFactory it needs come from the three providers given at construction. The static
 * create and the constructor are interchangeable, and provide can be called directly with already
 * resolved inputs.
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
 * Builds Retrofit through provideRetrofitWithCache. It takes the same three inputs as the
 * plain and logging variants; only the module method differs.
 */
public final class ServiceProviderEcho implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  public ServiceProviderEcho(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Retrofit get() {
    // Each call asks every provider again, in argument order. Reuse of a single Retrofit therefore
    // depends on scoping outside this class, not on anything here.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ServiceProviderEcho create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    return new ServiceProviderEcho(module, contextProvider, configProvider, settingsProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings) {
    // A null from provideRetrofitWithCache raises a NullPointerException here instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithCache(context, config, settings));
  }
}
