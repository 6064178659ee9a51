package app.di2;

import android.content.Context;
import app.config.ConfigSource;
import app.network.OkHttpClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ConfigSource through provideRetrofit. Unlike the variants that take AppPreferences, it
 * needs only three inputs.
 */
public final class ServiceProviderCharlie implements Factory<ConfigSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<r6.e_2> configProvider;

  private final Provider<OkHttpClientFactory> settingsProvider;

  public ServiceProviderCharlie(NetworkModule module, Provider<Context> contextProvider,
      Provider<r6.e_2> configProvider, Provider<OkHttpClientFactory> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConfigSource get() {
    // Each call resolves all three providers and invokes the module again. Any caching is left to
    // the module or to a scope.
    return provide(module, contextProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ServiceProviderCharlie create(NetworkModule module,
      Provider<Context> contextProvider, Provider<r6.e_2> configProvider,
      Provider<OkHttpClientFactory> settingsProvider) {
    return new ServiceProviderCharlie(module, contextProvider, configProvider, settingsProvider);
  }

  public static ConfigSource provide(NetworkModule instance, Context context, r6.e_2 config,
      OkHttpClientFactory settings) {
    // A null from provideRetrofit throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(context, config, settings));
  }
}
