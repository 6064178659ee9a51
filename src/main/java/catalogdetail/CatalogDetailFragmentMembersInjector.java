package catalogdetail;

import app.feedback.AnalyticsTracker;
import app.myscore.MyScoreFragment;
import app.myscore.MyScorePresenter;

/**
 * Sets the injected fields of MyScoreFragment, one static method a field, as Dagger's members injector does.
 */
public final class CatalogDetailFragmentMembersInjector {
  private CatalogDetailFragmentMembersInjector() {
  }

  public static void injectPresenter(MyScoreFragment instance, MyScorePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(MyScoreFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
