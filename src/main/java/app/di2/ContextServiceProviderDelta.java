/*
 * Supplies a LocalFileStore by passing a Context from its provider to
 * NetworkModule.provideFileHelper. The result is never null: a null result ends in an exception
 * instead.
 */
package app.di2;

import android.content.Context;
import app.product2.LocalFileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceProviderDelta implements Factory<LocalFileStore> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceProviderDelta(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalFileStore get() {
    // A Context is fetched again on each get() call. If provideFileHelper returns null, provide
    // throws a NullPointerException rather than handing null to the injection site.
    return provide(module, contextProvider.get());
  }

  public static ContextServiceProviderDelta create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceProviderDelta(module, contextProvider);
  }

  public static LocalFileStore provide(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileHelper(context));
  }
}
