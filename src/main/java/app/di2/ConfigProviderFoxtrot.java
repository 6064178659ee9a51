package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Supplies Gson from the module with no inputs. Several Retrofit factories here take Gson
 * as an argument.
 */
public final class ConfigProviderFoxtrot implements Factory<Gson> {
  private final NetworkModule module;

  public ConfigProviderFoxtrot(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provide(module);
  }

  public static ConfigProviderFoxtrot create(NetworkModule module) {
    return new ConfigProviderFoxtrot(module);
  }

  /**
   * Throws NullPointerException on a null result.
   */
  public static Gson provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
