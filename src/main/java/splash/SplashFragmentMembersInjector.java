package splash;


/**
 * Sets the injected fields of SplashFragment, one static method a field, as Dagger's members injector does.
 */
public final class SplashFragmentMembersInjector {
  private SplashFragmentMembersInjector() {
  }

  public static void injectPresenter(SplashFragment instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
