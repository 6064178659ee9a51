package countrypicker;

import myteam.MyTeamFragment;
import myteam.MyTeamPresenter;

/**
 * Sets the injected fields of MyTeamFragment, one static method a field, as Dagger's members injector does.
 */
public final class CountryPickerFragmentMembersInjector {
  private CountryPickerFragmentMembersInjector() {
  }

  public static void injectPresenter(MyTeamFragment instance, MyTeamPresenter presenter) {
    instance.presenter = presenter;
  }
}
