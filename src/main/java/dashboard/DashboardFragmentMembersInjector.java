package dashboard;

import app.feedback.AnalyticsTracker;
import contactsupport.ContactSupportFragment;
import contactsupport.ContactSupportPresenter;
import contactsupport.ContactSupportRouter;

/**
 * Sets the injected fields of ContactSupportFragment, one static method a field, as Dagger's members injector does.
 */
public final class DashboardFragmentMembersInjector {
  private DashboardFragmentMembersInjector() {
  }

  public static void injectNavigator(ContactSupportFragment instance, ContactSupportRouter navigator) {
    instance.router = navigator;
  }

  public static void injectPresenter(ContactSupportFragment instance, ContactSupportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(ContactSupportFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
