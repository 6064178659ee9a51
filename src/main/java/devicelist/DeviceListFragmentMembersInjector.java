package devicelist;

import app.privacy.PrivacyFragment;
import app.privacy.PrivacyPresenter;

/**
 * Sets the injected fields of PrivacyFragment, one static method a field, as Dagger's members injector does.
 */
public final class DeviceListFragmentMembersInjector {
  private DeviceListFragmentMembersInjector() {
  }

  public static void injectPresenter(PrivacyFragment instance, PrivacyPresenter presenter) {
    instance.presenter = presenter;
  }
}
