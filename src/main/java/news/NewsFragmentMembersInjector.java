package news;

import login.LoginFragment;
import login.LoginPresenter;

/**
 * Sets the injected fields of LoginFragment, one static method a field, as Dagger's members injector does.
 */
public final class NewsFragmentMembersInjector {
  private NewsFragmentMembersInjector() {
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
