/*
 * Hands out the Scheduler from UtilModule.provideMainScheduler without using any provider. Each
 * get() calls the module method again, and a null from it throws a NullPointerException through
 * checkNotNullFromProvides rather than being injected.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Dagger factory for the main-thread Scheduler of UtilModule.
 */
public final class UtilModule_ProvideMainSchedulerFactory implements Factory<Scheduler> {
  private final UtilModule module;

  public UtilModule_ProvideMainSchedulerFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNullFromProvides(module.provideMainScheduler());
  }

  public static UtilModule_ProvideMainSchedulerFactory create(UtilModule module) {
    return new UtilModule_ProvideMainSchedulerFactory(module);
  }
}
