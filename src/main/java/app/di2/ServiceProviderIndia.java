/*
 * Supplies a Retrofit from NetworkModule.provideRetrofitWithAuth, which receives Context, Gson,
 * OkHttpClientFactory and AppPreferences in that order. get() draws each value fresh from its
 * provider and hands them to the static provide. create builds the same factory as the
 * constructor, keeping references to the module and providers without resolving them.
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
 * Builds Retrofit through provideRetrofitWithAuth, one of several variants that take
 * AppPreferences. Component wiring decides which variant an injection site receives.
 */
public final class ServiceProviderIndia implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  /**
   * Provider for the AppPreferences passed last to provideRetrofitWithAuth.
   */
  private final Provider<AppPreferences> storeProvider;

  public ServiceProviderIndia(NetworkModule module, Provider<Context> contextProvider,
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
    // Arguments are evaluated left to right. A failure in the Gson provider, for example, means
    // neither OkHttpClientFactory nor AppPreferences is requested.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ServiceProviderIndia create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    return new ServiceProviderIndia(module, contextProvider, configProvider, settingsProvider, storeProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings, AppPreferences store) {
    // A null result from provideRetrofitWithAuth becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithAuth(context, config, settings, store));
  }
}
