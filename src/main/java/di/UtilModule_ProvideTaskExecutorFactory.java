/*
 * Builds the UseCaseScheduler of UtilModule.provideTaskExecutor from a Scheduler supplied by
 * postSchedulerProvider. Each get() asks the provider for that Scheduler and calls the module
 * method again, keeping nothing between calls. Which Scheduler arrives depends on how the provider
 * was bound. A null result is rejected by checkNotNullFromProvides.
 */
package di;

import app.usecase2.UseCaseScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory for the UseCaseScheduler of UtilModule.
 */
public final class UtilModule_ProvideTaskExecutorFactory implements Factory<UseCaseScheduler> {
  private final UtilModule module;

  private final Provider<Scheduler> postSchedulerProvider;

  public UtilModule_ProvideTaskExecutorFactory(UtilModule module, Provider<Scheduler> postSchedulerProvider) {
    this.module = module;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public UseCaseScheduler get() {
    return Preconditions.checkNotNullFromProvides(module.provideTaskExecutor(postSchedulerProvider.get()));
  }

  public static UtilModule_ProvideTaskExecutorFactory create(UtilModule module, Provider<Scheduler> postSchedulerProvider) {
    return new UtilModule_ProvideTaskExecutorFactory(module, postSchedulerProvider);
  }
}
