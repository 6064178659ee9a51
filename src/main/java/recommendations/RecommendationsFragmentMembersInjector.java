package recommendations;

import scan.ScanFragment;
import scan.ScanPresenter;

/**
 * Sets the injected fields of ScanFragment, one static method a field, as Dagger's members injector does.
 */
public final class RecommendationsFragmentMembersInjector {
  private RecommendationsFragmentMembersInjector() {
  }

  public static void injectPresenter(ScanFragment instance, ScanPresenter presenter) {
    instance.presenter = presenter;
  }
}
