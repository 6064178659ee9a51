package services;

import app.feedback.AnalyticsTracker;
import app.selvidor.ServicesFragment;
import app.selvidor.ServicesLandingPresenter;

/**
 * Sets the injected fields of ServicesFragment, one static method a field, as Dagger's members injector does.
 */
public final class ServicesFragmentMembersInjector {
  private ServicesFragmentMembersInjector() {
  }

  public static void injectPresenter(ServicesFragment instance, ServicesLandingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(ServicesFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
