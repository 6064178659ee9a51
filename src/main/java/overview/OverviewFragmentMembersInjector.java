/*
 * Assigns each dependency straight to a field of the given DashboardFragment, one static method
 * per field and no state of its own, so the methods may be called in any order. The Gson passed as
 * analyticsClient lands in the gson field. None of the arguments is checked for null.
 */
package overview;

import app.dashboard.DashboardFragment;
import app.dashboard.DashboardNavigator;
import app.dashboard.DashboardPresenter;
import app.feedback.AnalyticsTracker;
import com.google.gson.Gson;

/**
 * Sets the injected fields of DashboardFragment, one static method a field, as Dagger's members injector does.
 */
public final class OverviewFragmentMembersInjector {
  private OverviewFragmentMembersInjector() {
  }

  public static void injectAnalyticsClient(DashboardFragment instance, Gson analyticsClient) {
    instance.gson = analyticsClient;
  }

  public static void injectPresenter(DashboardFragment instance, DashboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(DashboardFragment instance, DashboardNavigator router) {
    instance.router = router;
  }

  public static void injectTrackerHelper(DashboardFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
