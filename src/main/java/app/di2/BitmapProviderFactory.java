package app.di2;

import android.content.Context;
import android.graphics.Bitmap;
import cd.b_2;
import cd.d_2;
import data.remote.GenericRepository;
import lf.a_2;

/**
 * Produces a GenericRepository of Bitmap through the module's provideImageLoader. The Context is
 * resolved again on each get(), and nothing is cached here.
 */
public final class BitmapProviderFactory implements b_2<GenericRepository<Bitmap>> {
  private final RepositoryModule module;

  private final a_2<Context> contextProvider;

  public BitmapProviderFactory(RepositoryModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BitmapProviderFactory create(RepositoryModule module,
      a_2<Context> contextProvider) {
    return new BitmapProviderFactory(module, contextProvider);
  }

  /**
   * The contextProvider parameter is the resolved Context itself, not its provider.
   */
  public static GenericRepository<Bitmap> provideBitmapLoader(RepositoryModule instance,
      Context contextProvider) {
    return d_2.d(instance.provideImageLoader(contextProvider));
  }

  @Override
  public GenericRepository<Bitmap> get() {
    return provideBitmapLoader(module, contextProvider.get());
  }
}
