package app.di2;

import app.config.ConfigSource;
import app.mapper.FilterMapper;
import app.mapper.ProductMapper;
import app.repository.ProductRepository;
import app.settings.NetworkChecker;
import app.supplies.SuppliesProcessor;
import cd.b_2;
import cd.d_2;
import data.remote.SupplyRepository;
import lf.a_2;

/**
 * Builds the SupplyRepository through provideSuppliesRepository. The imported ProductRepository is
 * the app.repository type, not the data.remote one that MainProviderFactory returns.
 */
public final class ExtendedProviderFactory implements b_2<SupplyRepository> {
  private final RepositoryModule module;

  private final a_2<NetworkChecker> networkCheckerProvider;

  private final a_2<SuppliesProcessor> themeProvider;

  /**
   * All three ConfigSource providers share one type, so swapping any two in the constructor,
   * create, provideExtended or get still compiles. Position alone decides which ConfigSource the
   * module receives first, second and third.
   */
  private final a_2<ConfigSource> configSourceProvider1;

  private final a_2<ConfigSource> configSourceProvider2;

  private final a_2<ConfigSource> configSourceProvider3;

  private final a_2<FilterMapper> filterMapperProvider;

  private final a_2<ProductRepository> productRepositoryProvider;

  private final a_2<ProductMapper> productMapperProvider;

  public ExtendedProviderFactory(RepositoryModule module, a_2<NetworkChecker> networkCheckerProvider,
      a_2<SuppliesProcessor> themeProvider, a_2<ConfigSource> configSourceProvider1,
      a_2<ConfigSource> configSourceProvider2, a_2<ConfigSource> configSourceProvider3,
      a_2<FilterMapper> filterMapperProvider, a_2<ProductRepository> productRepositoryProvider,
      a_2<ProductMapper> productMapperProvider) {
    this.module = module;
    this.networkCheckerProvider = networkCheckerProvider;
    this.themeProvider = themeProvider;
    this.configSourceProvider1 = configSourceProvider1;
    this.configSourceProvider2 = configSourceProvider2;
    this.configSourceProvider3 = configSourceProvider3;
    this.filterMapperProvider = filterMapperProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.productMapperProvider = productMapperProvider;
  }

  public static ExtendedProviderFactory create(RepositoryModule module,
      a_2<NetworkChecker> networkCheckerProvider, a_2<SuppliesProcessor> themeProvider,
      a_2<ConfigSource> configSourceProvider1, a_2<ConfigSource> configSourceProvider2,
      a_2<ConfigSource> configSourceProvider3, a_2<FilterMapper> filterMapperProvider,
      a_2<ProductRepository> productRepositoryProvider, a_2<ProductMapper> productMapperProvider) {
    return new ExtendedProviderFactory(module, networkCheckerProvider, themeProvider, configSourceProvider1, configSourceProvider2, configSourceProvider3, filterMapperProvider, productRepositoryProvider, productMapperProvider);
  }

  /**
   * Resolved instances go to provideSuppliesRepository in the order received. The result passes
   * through d_2.d before it is returned.
   */
  public static SupplyRepository provideExtended(RepositoryModule instance,
      NetworkChecker networkChecker, SuppliesProcessor themeProvider,
      ConfigSource configSource1, ConfigSource configSource2, ConfigSource configSource3,
      FilterMapper filterMapper, ProductRepository productRepository, ProductMapper productMapper) {
    return d_2.d(instance.provideSuppliesRepository(networkChecker, themeProvider, configSource1, configSource2, configSource3, filterMapper, productRepository, productMapper));
  }

  /**
   * Resolves all eight providers left to right on each call, each of the three ConfigSource
   * providers separately, and builds again every time.
   */
  @Override
  public SupplyRepository get() {
    return provideExtended(module, networkCheckerProvider.get(), themeProvider.get(), configSourceProvider1.get(), configSourceProvider2.get(), configSourceProvider3.get(), filterMapperProvider.get(), productRepositoryProvider.get(), productMapperProvider.get());
  }
}
