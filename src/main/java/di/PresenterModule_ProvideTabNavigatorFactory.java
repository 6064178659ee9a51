/*
 * Builds a TabNavigator by passing the ABaseActivity from its provider to
 * PresenterModule.providePresenter. Every get() fetches the activity anew and calls the module
 * method again, and this class keeps no navigator between calls. A null return fails at once
 * through checkNotNullFromProvides instead of reaching an injected field.
 */
package di;

import app.nav.TabNavigator;
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the TabNavigator that PresenterModule.providePresenter gives.
 */
public final class PresenterModule_ProvideTabNavigatorFactory implements Factory<TabNavigator> {
  private final PresenterModule module;

  private final Provider<ABaseActivity> activityProvider;

  public PresenterModule_ProvideTabNavigatorFactory(PresenterModule module, Provider<ABaseActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TabNavigator get() {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(activityProvider.get()));
  }

  public static PresenterModule_ProvideTabNavigatorFactory create(PresenterModule module, Provider<ABaseActivity> activityProvider) {
    return new PresenterModule_ProvideTabNavigatorFactory(module, activityProvider);
  }
}
