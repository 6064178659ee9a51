package app.di2;

import android.content.Context;
import app.config.ConfigSource;
import app.network.OkHttpClientFactory;
import app.settings.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ConfigSource through provideRetrofitWithAuth, one of several variants that take
 * AppPreferences. Component wiring decides which variant an injection site receives.
 */
public final class ServiceProviderIndia implements Factory<ConfigSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<r6.e_2> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  private final Provider<AppPreferences> storeProvider;

  public ServiceProviderIndia(NetworkModule module, Provider<Context> contextProvider,
      Provider<r6.e_2> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ConfigSource get() {
    // Each call pulls all four dependencies afresh and invokes the module, so repeated calls can
    // yield different objects.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get(), storeProvider.get());
  }

  public static ServiceProviderIndia create(NetworkModule module, Provider<Context> contextProvider,
      Provider<r6.e_2> configProvider, Provider<OkHttpClientFactory> settingsProvider,
      Provider<AppPreferences> storeProvider) {
    return new ServiceProviderIndia(module, contextProvider, configProvider, settingsProvider, storeProvider);
  }

  /**
   * Arguments are passed in the module method's order. A null result throws NullPointerException.
   */
  public static ConfigSource provide(NetworkModule instance, Context context, r6.e_2 config,
      OkHttpClientFactory settings, AppPreferences store) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithAuth(context, config, settings, store));
  }
}
