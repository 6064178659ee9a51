package resources;

import qualification.QualificationFragment;
import qualification.QualificationPresenter;

/**
 * Sets the injected fields of QualificationFragment, one static method a field, as Dagger's members injector does.
 */
public final class ResourcesFragmentMembersInjector {
  private ResourcesFragmentMembersInjector() {
  }

  public static void injectPresenter(QualificationFragment instance, QualificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
