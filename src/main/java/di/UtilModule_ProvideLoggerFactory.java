/*
 * Hands out the UseCaseLogger from UtilModule.provideLogger, which takes no arguments. The module
 * method runs on each get(), and a null result throws a NullPointerException through
 * checkNotNullFromProvides.
 */
package di;

import app.usecase2.UseCaseLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the UseCaseLogger of UtilModule.
 */
public final class UtilModule_ProvideLoggerFactory implements Factory<UseCaseLogger> {
  private final UtilModule module;

  public UtilModule_ProvideLoggerFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public UseCaseLogger get() {
    return Preconditions.checkNotNullFromProvides(module.provideLogger());
  }

  public static UtilModule_ProvideLoggerFactory create(UtilModule module) {
    return new UtilModule_ProvideLoggerFactory(module);
  }
}
