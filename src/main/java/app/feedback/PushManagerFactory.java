/*
 * Builds a PushManager on each get() from whatever activity the provider returns at that moment,
 * so each instance is tied to that activity.
 */
package app.feedback;

import com.fenbenor.presentation.scenes.base.activity.ABaseActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PushManager, built on the activity.
 */
public final class PushManagerFactory implements Factory<PushManager> {
  private final Provider<ABaseActivity> activityProvider;

  public PushManagerFactory(Provider<ABaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PushManager get() {
    // The provider is asked again on every call.
    return new PushManager(activityProvider.get());
  }

  public static PushManagerFactory create(Provider<ABaseActivity> activityProvider) {
    return new PushManagerFactory(activityProvider);
  }
}
