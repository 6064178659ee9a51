package dorreno;


/**
 * Sets the injected fields of DorreNoFragment, one static method a field, as Dagger's members injector does.
 */
public final class DorreNoFragmentMembersInjector {
  private DorreNoFragmentMembersInjector() {
  }

  public static void injectPresenter(DorreNoFragment instance, DorreNoPresenter presenter) {
    instance.presenter = presenter;
  }
}
