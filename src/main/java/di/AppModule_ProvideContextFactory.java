/*
 * Supplies a Context through AppModule.provideContext, handing it the Application from the given
 * provider. Nothing is cached here: each get() fetches the Application and calls the module again.
 * A null result is rejected with a NullPointerException by checkNotNullFromProvides rather than
 * being injected.
 */
package di;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the Context that AppModule.provideContext gives.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext(applicationProvider.get()));
  }

  public static AppModule_ProvideContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }
}
