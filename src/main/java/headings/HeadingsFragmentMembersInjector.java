package headings;

import app.feedback.AnalyticsTracker;
import app.headings.HeadingNavigator;
import app.headings.HeadingsFragment;
import app.headings.HeadingsPresenter;

/**
 * Sets the injected fields of HeadingsFragment, one static method a field, as Dagger's members injector does.
 */
public final class HeadingsFragmentMembersInjector {
  private HeadingsFragmentMembersInjector() {
  }

  public static void injectPresenter(HeadingsFragment instance, HeadingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(HeadingsFragment instance, HeadingNavigator router) {
    instance.router = router;
  }

  public static void injectTrackerHelper(HeadingsFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
