/*
 * Builds a YieldRepository from a RepositoryModule and seven resolved dependencies: a Retrofit, a
 * SearchHistoryRepository, four mappers and a NetworkChecker. The constructor and create only
 * store providers, and nothing is resolved until get() runs. get() resolves each provider in field
 * order and passes the instances through provideDerived to the module's provideSearchRepository.
 * The argument lists of the constructor, create, provideDerived and the module call line up by
 * position, so adding or moving a dependency means editing all of them at matching places.
 */
package app.di2;

import retrofit2.Retrofit;
import app.mapper.HistoricMapper;
import app.mapper.ProductMapper;
import app.mapper.SearchCategoryMapper;
import app.mapper.SuggestionMapper;
import app.repository.SearchHistoryRepository;
import app.settings.NetworkChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.YieldRepository;
import javax.inject.Provider;

public final class DerivedProviderFactory implements Factory<YieldRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the Retrofit that becomes the first argument to provideSearchRepository.
   */
  private final Provider<Retrofit> configSourceProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<ProductMapper> productMapperProvider;

  private final Provider<SuggestionMapper> suggestionMapperProvider;

  private final Provider<HistoricMapper> historicMapperProvider;

  private final Provider<SearchCategoryMapper> searchCategoryMapperProvider;

  /**
   * The NetworkChecker is the last dependency in every argument list, after all four mappers.
   */
  private final Provider<NetworkChecker> networkCheckerProvider;

  /**
   * Stores providers only; no dependency is resolved while the factory is being constructed.
   */
  public DerivedProviderFactory(RepositoryModule module, Provider<Retrofit> configSourceProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider, Provider<ProductMapper> productMapperProvider,
      Provider<SuggestionMapper> suggestionMapperProvider, Provider<HistoricMapper> historicMapperProvider,
      Provider<SearchCategoryMapper> searchCategoryMapperProvider, Provider<NetworkChecker> networkCheckerProvider) {
    this.module = module;
    this.configSourceProvider = configSourceProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.productMapperProvider = productMapperProvider;
    this.suggestionMapperProvider = suggestionMapperProvider;
    this.historicMapperProvider = historicMapperProvider;
    this.searchCategoryMapperProvider = searchCategoryMapperProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  public static DerivedProviderFactory create(RepositoryModule module,
      Provider<Retrofit> configSourceProvider, Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<ProductMapper> productMapperProvider, Provider<SuggestionMapper> suggestionMapperProvider,
      Provider<HistoricMapper> historicMapperProvider, Provider<SearchCategoryMapper> searchCategoryMapperProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    // Forwards the eight arguments to the constructor unchanged and in the same order.
    return new DerivedProviderFactory(module, configSourceProvider, searchHistoryRepositoryProvider, productMapperProvider, suggestionMapperProvider, historicMapperProvider, searchCategoryMapperProvider, networkCheckerProvider);
  }

  /**
   * Takes resolved instances and passes them to provideSearchRepository in the order received. The
   * module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static YieldRepository provideDerived(RepositoryModule instance, Retrofit configSource,
      SearchHistoryRepository searchHistoryRepository, ProductMapper productMapper,
      SuggestionMapper suggestionMapper, HistoricMapper historicMapper, SearchCategoryMapper searchCategoryMapper,
      NetworkChecker networkChecker) {
    // Exceptions from provideSearchRepository propagate unchanged; a null return becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(configSource, searchHistoryRepository, productMapper, suggestionMapper, historicMapper, searchCategoryMapper, networkChecker));
  }

  @Override
  public YieldRepository get() {
    // Java evaluates these arguments left to right. If historicMapperProvider.get() throws, the
    // Retrofit, the SearchHistoryRepository and the first two mappers have already been resolved,
    // the last two providers are not called, and the module is never reached.
    return provideDerived(module, configSourceProvider.get(), searchHistoryRepositoryProvider.get(), productMapperProvider.get(), suggestionMapperProvider.get(), historicMapperProvider.get(), searchCategoryMapperProvider.get(), networkCheckerProvider.get());
  }
}
