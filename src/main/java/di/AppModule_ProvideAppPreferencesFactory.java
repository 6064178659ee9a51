/*
 * Lets Dagger obtain an AnalyticsTracker by calling AppModule.provideAppPreferences with a Context
 * and a SharedPreferences taken from their providers. The factory keeps the module and both
 * providers but no result. Each get() therefore resolves both providers and calls the module
 * method again, and create only forwards to the constructor.
 */
package di;

import android.content.Context;
import android.content.SharedPreferences;
import app.feedback.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the AnalyticsTracker that AppModule.provideAppPreferences gives.
 */
public final class AppModule_ProvideAppPreferencesFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideAppPreferencesFactory(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so null is never handed out as a tracker.
    return Preconditions.checkNotNullFromProvides(module.provideAppPreferences(contextProvider.get(), sharedPreferencesProvider.get()));
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, contextProvider, sharedPreferencesProvider);
  }
}
