package catalog;

import app.feedback.AnalyticsTracker;
import leaderboard.LeaderboardFragment;
import leaderboard.LeaderboardPresenter;

/**
 * Sets the injected fields of LeaderboardFragment, one static method a field, as Dagger's members injector does.
 */
public final class CatalogFragmentMembersInjector {
  private CatalogFragmentMembersInjector() {
  }

  public static void injectPresenter(LeaderboardFragment instance, LeaderboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(LeaderboardFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
