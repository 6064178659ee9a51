package latestupdate;

import app.feedback.AnalyticsTracker;
import app.supply.SupplyPresenter;
import com.fenbenor.presentation.scenes.supplies.latestUpdate.LatestUpdateFragment;

/**
 * Sets the injected fields of LatestUpdateFragment, one static method a field, as Dagger's members injector does.
 */
public final class LatestUpdateFragmentMembersInjector {
  private LatestUpdateFragmentMembersInjector() {
  }

  public static void injectPresenter(LatestUpdateFragment instance, SupplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(LatestUpdateFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
