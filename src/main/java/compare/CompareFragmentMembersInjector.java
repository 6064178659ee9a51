package compare;

import compare2.CompareFragment;
import compare2.ComparePresenter;

/**
 * Sets the injected fields of CompareFragment, one static method a field, as Dagger's members injector does.
 */
public final class CompareFragmentMembersInjector {
  private CompareFragmentMembersInjector() {
  }

  public static void injectPresenter(CompareFragment instance, ComparePresenter presenter) {
    instance.presenter = presenter;
  }
}
