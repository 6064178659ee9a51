package login;

import app.feedback.AnalyticsTracker;
import app.login.LoginFragment;
import app.login.LoginPresenter;

/**
 * Sets the injected fields of LoginFragment, one static method a field, as Dagger's members injector does.
 */
public final class LoginFragmentMembersInjector {
  private LoginFragmentMembersInjector() {
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(LoginFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
