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
 * One of several factories here that yield Retrofit, each through a different NetworkModule
 * method. The component that wires this factory decides which one an injection site receives.
 */
public final class ServiceProviderBravo implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  private final Provider<AppPreferences> storeProvider;

  public ServiceProviderBravo(NetworkModule module, Provider<Context> contextProvider,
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
    // Java evaluates arguments left to right, so the Context, Gson, OkHttpClientFactory and
    // AppPreferences providers are resolved in that order on every call.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ServiceProviderBravo create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Gson> configProvider,
      Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    return new ServiceProviderBravo(module, contextProvider, configProvider, settingsProvider, storeProvider);
  }

  /**
   * Parameter order must match provideAuthenticatedRetrofit. A null result throws
   * NullPointerException.
   */
  public static Retrofit provide(NetworkModule instance, Context context, Gson config,
      OkHttpClientFactory settings, AppPreferences store) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatedRetrofit(context, config, settings, store));
  }
}
