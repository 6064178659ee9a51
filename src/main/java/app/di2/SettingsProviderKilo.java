/*
 * Supplies an OkHttpClientFactory by calling the no-argument
 * NetworkModule.provideOkHttpClientFactory on each get().
 */
package app.di2;

import app.network.OkHttpClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies OkHttpClientFactory with no inputs. The Retrofit factories here take it as an
 * argument.
 */
public final class SettingsProviderKilo implements Factory<OkHttpClientFactory> {
  private final NetworkModule module;

  public SettingsProviderKilo(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClientFactory get() {
    return provide(module);
  }

  public static SettingsProviderKilo create(NetworkModule module) {
    return new SettingsProviderKilo(module);
  }

  public static OkHttpClientFactory provide(NetworkModule instance) {
    // Whether each call yields a new factory depends on provideOkHttpClientFactory. A null from it
    // becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientFactory());
  }
}
