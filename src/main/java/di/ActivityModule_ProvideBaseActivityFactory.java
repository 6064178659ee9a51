/*
 * Each get() call asks the activity provider for an Activity and passes it to the module's
 * provider method. Nothing is cached here, so every call yields a new module result, and create()
 * builds the same factory as the constructor.
 */
package di;

import android.app.Activity;
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for the ABaseActivity that ActivityModule.provideBaseActivity gives.
 */
public final class ActivityModule_ProvideBaseActivityFactory implements Factory<ABaseActivity> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideBaseActivityFactory(ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ABaseActivity get() {
    // If the module returns null, this throws a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideBaseActivity(activityProvider.get()));
  }

  public static ActivityModule_ProvideBaseActivityFactory create(ActivityModule module, Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideBaseActivityFactory(module, activityProvider);
  }
}
