package settings;

import app.feedback.AnalyticsTracker;
import app.settings2.SettingsFragment;
import app.settings2.SettingsPresenter;

/**
 * Sets the injected fields of SettingsFragment, one static method a field, as Dagger's members injector does.
 */
public final class SettingsFragmentMembersInjector {
  private SettingsFragmentMembersInjector() {
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(SettingsFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
