/*
 * Builds AppPreferences from four inputs. Each input is drawn from its own provider when get()
 * runs and passed in a fixed order to NetworkModule.provideSessionManager. The constructor and
 * create only keep references to the module and the four providers. The component therefore has to
 * supply providers for Context, SharedPreferences, Gson and LocalFileStore when it creates this
 * factory.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import app.product2.LocalFileStore;
import app.settings.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;

/**
 * Supplies AppPreferences through provideSessionManager, combining Context, SharedPreferences,
 * Gson and LocalFileStore. Several Retrofit factories here take AppPreferences as input.
 */
public final class PreferenceStoreProviderMike implements Factory<AppPreferences> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Yields the Gson handed to provideSessionManager as its config argument.
   */
  private final Provider<Gson> configProvider;

  private final Provider<LocalFileStore> cacheProvider;

  public PreferenceStoreProviderMike(NetworkModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> configProvider,
      Provider<LocalFileStore> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AppPreferences get() {
    // Arguments are evaluated left to right, so Context, SharedPreferences, Gson and
    // LocalFileStore are resolved in that order. If any provider throws, the later ones are not
    // called and no AppPreferences is built.
    return provide(module, contextProvider.get(), preferencesProvider.get(), configProvider.get(), cacheProvider.get());
  }

  public static PreferenceStoreProviderMike create(NetworkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> configProvider, Provider<LocalFileStore> cacheProvider) {
    return new PreferenceStoreProviderMike(module, contextProvider, preferencesProvider, configProvider, cacheProvider);
  }

  public static AppPreferences provide(NetworkModule instance, Context context,
      SharedPreferences pref, Gson config, LocalFileStore cache) {
    // A null from provideSessionManager is rejected here with a NullPointerException rather than
    // passed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(context, pref, config, cache));
  }
}
