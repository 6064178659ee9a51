package explore;

import app.downloads.DownloadedFilesFragment;
import app.downloads.DownloadedFilesPresenter;
import app.feedback.AnalyticsTracker;

/**
 * Sets the injected fields of DownloadedFilesFragment, one static method a field, as Dagger's members injector does.
 */
public final class ExploreFragmentMembersInjector {
  private ExploreFragmentMembersInjector() {
  }

  public static void injectPresenter(DownloadedFilesFragment instance, DownloadedFilesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(DownloadedFilesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
