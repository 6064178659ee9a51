package app.ids;

import app.usecase.LoggedWithTokenRefreshUseCase;
import com.fenbenor.presentation.App;

/**
 * Sets the injected fields of App, one static method a field, as Dagger's members injector does.
 */
public final class AppMembersInjector {
  private AppMembersInjector() {
  }

  public static void injectCheckTokenHasExpired(App instance, LoggedWithTokenRefreshUseCase checkTokenHasExpired) {
    instance.checkTokenHasExpired = checkTokenHasExpired;
  }
}
