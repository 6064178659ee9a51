/*
 * Produces a data.remote.AccountRepository by passing six dependencies to
 * RepositoryModule.provideAccountRepository: AppPreferences, Retrofit, an
 * app.repository.AccountRepository, AccountMapper, NetworkChecker and SharedPreferences. get()
 * resolves all six from their providers and delegates to the static provide, which refuses a null
 * result. The Retrofit input is whichever one the component binds for this factory.
 */
package app.di2;

import android.content.SharedPreferences;
import retrofit2.Retrofit;
import app.mapper.AccountMapper;
import app.settings.AppPreferences;
import app.settings.NetworkChecker;
import data.remote.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProviderOscar implements Factory<AccountRepository> {
  private final RepositoryModule module;

  private final Provider<AppPreferences> storeProvider;

  private final Provider<Retrofit> clientProvider;

  /**
   * Written with its full package name because the simple name AccountRepository already refers to
   * the imported data.remote type that this factory returns.
   */
  private final Provider<app.repository.AccountRepository> analyticsProvider;

  private final Provider<AccountMapper> cacheProvider;

  private final Provider<NetworkChecker> configProvider;

  /**
   * SharedPreferences provider; its value is the last argument to provideAccountRepository.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionProviderOscar(RepositoryModule module, Provider<AppPreferences> storeProvider,
      Provider<Retrofit> clientProvider,
      Provider<app.repository.AccountRepository> analyticsProvider,
      Provider<AccountMapper> cacheProvider, Provider<NetworkChecker> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountRepository get() {
    // The six providers are called left to right, in constructor order. An exception from any of
    // them stops the chain before provideAccountRepository runs.
    return provide(module, storeProvider.get(), clientProvider.get(), analyticsProvider.get(), cacheProvider.get(), configProvider.get(), preferencesProvider.get());
  }

  public static SessionProviderOscar create(RepositoryModule module,
      Provider<AppPreferences> storeProvider, Provider<Retrofit> clientProvider,
      Provider<app.repository.AccountRepository> analyticsProvider,
      Provider<AccountMapper> cacheProvider, Provider<NetworkChecker> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SessionProviderOscar(module, storeProvider, clientProvider, analyticsProvider, cacheProvider, configProvider, preferencesProvider);
  }

  public static AccountRepository provide(RepositoryModule instance, AppPreferences store,
      Retrofit client, app.repository.AccountRepository analytics, AccountMapper cache,
      NetworkChecker config, SharedPreferences preferences) {
    // A null from provideAccountRepository is converted into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(store, client, analytics, cache, config, preferences));
  }
}
