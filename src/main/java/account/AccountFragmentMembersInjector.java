package account;

import app.feedback.AnalyticsTracker;
import app.feedback.BadgeSnackView;

/**
 * Sets the injected fields of AccountFragment, one static method a field, as Dagger's members injector does.
 */
public final class AccountFragmentMembersInjector {
  private AccountFragmentMembersInjector() {
  }

  public static void injectPresenter(AccountFragment instance, AccountPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewPrompter(AccountFragment instance, BadgeSnackView reviewPrompter) {
    instance.snackAwardsHelper = reviewPrompter;
  }

  public static void injectTrackerHelper(AccountFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
