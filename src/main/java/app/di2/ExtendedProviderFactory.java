/*
 * Builds a SupplyRepository from a RepositoryModule and eight dependencies: a NetworkChecker, a
 * SuppliesProcessor, three Retrofit instances, a FilterMapper, a ProductRepository and a
 * ProductMapper. The providers are stored at construction and resolved only when get() runs, which
 * hands the instances to provideExtended and from there to the module's provideSuppliesRepository.
 * The module's result is null-checked before it is returned. Argument order is fixed across the
 * constructor, create, provideExtended and the module call. The compiler catches a misordering
 * only between slots of different types.
 */
package app.di2;

import retrofit2.Retrofit;
import app.mapper.FilterMapper;
import app.mapper.ProductMapper;
import app.repository.ProductRepository;
import app.settings.NetworkChecker;
import supplies.SuppliesProcessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.SupplyRepository;
import javax.inject.Provider;

public final class ExtendedProviderFactory implements Factory<SupplyRepository> {
  private final RepositoryModule module;

  /**
   * Resolved first in get() and passed first to provideSuppliesRepository.
   */
  private final Provider<NetworkChecker> networkCheckerProvider;

  /**
   * Provides the SuppliesProcessor, which the module receives right after the NetworkChecker.
   */
  private final Provider<SuppliesProcessor> themeProvider;

  /**
   * All three Retrofit providers share one type, so swapping any two in the constructor,
   * create, provideExtended or get still compiles. Position alone decides which Retrofit the
   * module receives first, second and third.
   */
  private final Provider<Retrofit> configSourceProvider1;

  /**
   * Second Retrofit slot; the ordering note on configSourceProvider1 applies here as well.
   */
  private final Provider<Retrofit> configSourceProvider2;

  /**
   * Third Retrofit slot, resolved and passed immediately after the second.
   */
  private final Provider<Retrofit> configSourceProvider3;

  private final Provider<FilterMapper> filterMapperProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ProductMapper> productMapperProvider;

  /**
   * Counting the module as first, the three Retrofit parameters sit in positions four to six here
   * and in create, and the assignments below keep that order.
   */
  public ExtendedProviderFactory(RepositoryModule module, Provider<NetworkChecker> networkCheckerProvider,
      Provider<SuppliesProcessor> themeProvider, Provider<Retrofit> configSourceProvider1,
      Provider<Retrofit> configSourceProvider2, Provider<Retrofit> configSourceProvider3,
      Provider<FilterMapper> filterMapperProvider, Provider<ProductRepository> productRepositoryProvider,
      Provider<ProductMapper> productMapperProvider) {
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
      Provider<NetworkChecker> networkCheckerProvider, Provider<SuppliesProcessor> themeProvider,
      Provider<Retrofit> configSourceProvider1, Provider<Retrofit> configSourceProvider2,
      Provider<Retrofit> configSourceProvider3, Provider<FilterMapper> filterMapperProvider,
      Provider<ProductRepository> productRepositoryProvider, Provider<ProductMapper> productMapperProvider) {
    // Forwards all nine arguments as received, so a Retrofit misordering in a caller of create
    // carries straight into the factory.
    return new ExtendedProviderFactory(module, networkCheckerProvider, themeProvider, configSourceProvider1, configSourceProvider2, configSourceProvider3, filterMapperProvider, productRepositoryProvider, productMapperProvider);
  }

  /**
   * Resolved instances go to provideSuppliesRepository in the order received. The result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SupplyRepository provideExtended(RepositoryModule instance,
      NetworkChecker networkChecker, SuppliesProcessor themeProvider,
      Retrofit configSource1, Retrofit configSource2, Retrofit configSource3,
      FilterMapper filterMapper, ProductRepository productRepository, ProductMapper productMapper) {
    // Any exception from provideSuppliesRepository propagates unchanged; a null result raises
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSuppliesRepository(networkChecker, themeProvider, configSource1, configSource2, configSource3, filterMapper, productRepository, productMapper));
  }

  /**
   * Resolves all eight providers left to right on each call, each of the three Retrofit
   * providers separately, and builds again every time.
   */
  @Override
  public SupplyRepository get() {
    // Suppose configSourceProvider2.get() throws. The NetworkChecker, the SuppliesProcessor and
    // the first Retrofit have already been resolved, the remaining four providers are not called,
    // and provideSuppliesRepository is never reached.
    return provideExtended(module, networkCheckerProvider.get(), themeProvider.get(), configSourceProvider1.get(), configSourceProvider2.get(), configSourceProvider3.get(), filterMapperProvider.get(), productRepositoryProvider.get(), productMapperProvider.get());
  }
}
