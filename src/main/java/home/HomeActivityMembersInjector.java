/*
 * Writes each dependency straight into a field of the given HomeActivity, one static method per
 * field and no state of its own, so the methods may be called in any order. Two methods write a
 * field named differently from their parameter: navigator goes into router and reviewPrompter into
 * snackAwardsHelper. No argument is checked for null.
 */
package home;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;
import app.home.HomePresenter;
import app.home.HomeRouter;
import com.fenbenor.presentation.scenes.home.HomeActivity;

/**
 * Sets the injected fields of HomeActivity, one static method a field, as Dagger's members injector does.
 */
public final class HomeActivityMembersInjector {
  private HomeActivityMembersInjector() {
  }

  public static void injectNavigator(HomeActivity instance, HomeRouter navigator) {
    instance.router = navigator;
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewPrompter(HomeActivity instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  public static void injectTrackerHelper(HomeActivity instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
