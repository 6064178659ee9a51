/*
 * Supplies a Retrofit by passing a Context, a Gson, an OkHttpClientFactory and an AppPreferences
 * to NetworkModule.provideRetrofitWithRefresh. Each of the four inputs comes from a provider
 * stored at construction and is resolved only when get() runs. The static provide accepts the
 * resolved values directly and rejects a null result.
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
 * Builds Retrofit through provideRetrofitWithRefresh. Like the other variants that take
 * AppPreferences, it needs four inputs instead of three.
 */
public final class ServiceProviderHotel implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  /**
   * Supplies the AppPreferences that provideRetrofitWithRefresh receives as its store argument.
   */
  private final Provider<AppPreferences> storeProvider;

  public ServiceProviderHotel(NetworkModule module, Provider<Context> contextProvider,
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
    // The four providers are called left to right on each invocation. If one throws, the later
    // providers and the module method are skipped.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ServiceProviderHotel create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Gson> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    return new ServiceProviderHotel(module, contextProvider, configProvider, settingsProvider, storeProvider);
  }

  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings, AppPreferences store) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithRefresh(context, config, settings, store));
  }
}
