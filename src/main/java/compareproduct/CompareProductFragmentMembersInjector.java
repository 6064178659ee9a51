package compareproduct;

import compare.ComparePresenter;
import compare.CompareProductFragment;

/**
 * Sets the injected fields of CompareProductFragment, one static method a field, as Dagger's members injector does.
 */
public final class CompareProductFragmentMembersInjector {
  private CompareProductFragmentMembersInjector() {
  }

  public static void injectPresenter(CompareProductFragment instance, ComparePresenter presenter) {
    instance.presenter = presenter;
  }
}
