/*
 * Supplies a GenericRepository<Bitmap> by resolving a Context and passing it to
 * RepositoryModule.provideImageLoader, then rejecting a null result.
 */
package app.di2;

import android.content.Context;
import android.graphics.Bitmap;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.GenericRepository;
import javax.inject.Provider;

public final class BitmapProviderFactory implements Factory<GenericRepository<Bitmap>> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public BitmapProviderFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BitmapProviderFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new BitmapProviderFactory(module, contextProvider);
  }

  public static GenericRepository<Bitmap> provideBitmapLoader(RepositoryModule instance,
      Context contextProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // method returns either a non-null repository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(contextProvider));
  }

  @Override
  public GenericRepository<Bitmap> get() {
    // Resolves the Context and asks the module again on each call; the factory keeps no built
    // instance between calls.
    return provideBitmapLoader(module, contextProvider.get());
  }
}
