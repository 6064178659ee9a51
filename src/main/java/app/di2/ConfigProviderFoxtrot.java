package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies r6.e_2 from the module with no inputs. Several ConfigSource factories here take r6.e_2
 * as an argument.
 */
public final class ConfigProviderFoxtrot implements Factory<r6.e_2> {
  private final NetworkModule module;

  public ConfigProviderFoxtrot(NetworkModule module) {
    this.module = module;
  }

  @Override
  public r6.e_2 get() {
    return provide(module);
  }

  public static ConfigProviderFoxtrot create(NetworkModule module) {
    return new ConfigProviderFoxtrot(module);
  }

  /**
   * Throws NullPointerException on a null result.
   */
  public static r6.e_2 provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
