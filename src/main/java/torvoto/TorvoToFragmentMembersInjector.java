package torvoto;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;
import app.torvoto.TorvoToFragment;
import app.torvoto.TorvoToPresenter;

/**
 * Sets the injected fields of TorvoToFragment, one static method a field, as Dagger's members injector does.
 */
public final class TorvoToFragmentMembersInjector {
  private TorvoToFragmentMembersInjector() {
  }

  public static void injectPresenter(TorvoToFragment instance, TorvoToPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewPrompter(TorvoToFragment instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  public static void injectTrackerHelper(TorvoToFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
