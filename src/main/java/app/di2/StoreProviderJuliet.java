/*
 * Supplies a NetworkChecker by passing a Context from its provider to
 * NetworkModule.provideTokenStorage, rejecting a null result with an exception.
 */
package app.di2;

import android.content.Context;
import app.settings.NetworkChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreProviderJuliet implements Factory<NetworkChecker> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public StoreProviderJuliet(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChecker get() {
    // provideTokenStorage runs again on every call, with whatever Context the provider returns at
    // that moment.
    return provide(module, contextProvider.get());
  }

  public static StoreProviderJuliet create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new StoreProviderJuliet(module, contextProvider);
  }

  public static NetworkChecker provide(NetworkModule instance, Context context) {
    // Throws a NullPointerException if provideTokenStorage returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStorage(context));
  }
}
