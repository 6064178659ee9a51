package base;

import app.usecase.VersionCheckUseCase;
import com.fenbenor.presentation.scenes.base.activity.ABaseActivity;

/**
 * Sets the injected fields of ABaseActivity, one static method a field, as Dagger's members injector does.
 */
public final class BaseActivityMembersInjector {
  private BaseActivityMembersInjector() {
  }

  public static void injectValidateSessionUseCase(ABaseActivity instance, VersionCheckUseCase validateSessionUseCase) {
    instance.checkTokenExpired = validateSessionUseCase;
  }
}
