package app.di2;

import app.config.ConfigSource;
import app.mapper.HistoricMapper;
import app.mapper.ProductMapper;
import app.mapper.SearchCategoryMapper;
import app.mapper.SuggestionMapper;
import app.repository.SearchHistoryRepository;
import app.settings.NetworkChecker;
import cd.b_2;
import cd.d_2;
import data.remote.YieldRepository;
import lf.a_2;

/**
 * Builds the YieldRepository through the module's provideSearchRepository, so the construction
 * lives under that name rather than one matching this type.
 */
public final class DerivedProviderFactory implements b_2<YieldRepository> {
  private final RepositoryModule module;

  private final a_2<ConfigSource> configSourceProvider;

  private final a_2<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final a_2<ProductMapper> productMapperProvider;

  private final a_2<SuggestionMapper> suggestionMapperProvider;

  private final a_2<HistoricMapper> historicMapperProvider;

  private final a_2<SearchCategoryMapper> searchCategoryMapperProvider;

  private final a_2<NetworkChecker> networkCheckerProvider;

  /**
   * Each provider has a distinct type, so argument mistakes fail to compile. NetworkChecker comes
   * last here but second in MainProviderFactory. Keep this file's own order in the constructor,
   * create, provideDerived and get.
   */
  public DerivedProviderFactory(RepositoryModule module, a_2<ConfigSource> configSourceProvider,
      a_2<SearchHistoryRepository> searchHistoryRepositoryProvider, a_2<ProductMapper> productMapperProvider,
      a_2<SuggestionMapper> suggestionMapperProvider, a_2<HistoricMapper> historicMapperProvider,
      a_2<SearchCategoryMapper> searchCategoryMapperProvider, a_2<NetworkChecker> networkCheckerProvider) {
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
      a_2<ConfigSource> configSourceProvider, a_2<SearchHistoryRepository> searchHistoryRepositoryProvider,
      a_2<ProductMapper> productMapperProvider, a_2<SuggestionMapper> suggestionMapperProvider,
      a_2<HistoricMapper> historicMapperProvider, a_2<SearchCategoryMapper> searchCategoryMapperProvider,
      a_2<NetworkChecker> networkCheckerProvider) {
    return new DerivedProviderFactory(module, configSourceProvider, searchHistoryRepositoryProvider, productMapperProvider, suggestionMapperProvider, historicMapperProvider, searchCategoryMapperProvider, networkCheckerProvider);
  }

  /**
   * Takes resolved instances and passes them to provideSearchRepository in the order received. The
   * module's result goes through d_2.d before it is returned.
   */
  public static YieldRepository provideDerived(RepositoryModule instance, ConfigSource configSource,
      SearchHistoryRepository searchHistoryRepository, ProductMapper productMapper,
      SuggestionMapper suggestionMapper, HistoricMapper historicMapper, SearchCategoryMapper searchCategoryMapper,
      NetworkChecker networkChecker) {
    return d_2.d(instance.provideSearchRepository(configSource, searchHistoryRepository, productMapper, suggestionMapper, historicMapper, searchCategoryMapper, networkChecker));
  }

  /**
   * All seven providers are resolved left to right on every call, and the module builds again each
   * time. This class caches nothing, and an exception from one get() stops the rest.
   */
  @Override
  public YieldRepository get() {
    return provideDerived(module, configSourceProvider.get(), searchHistoryRepositoryProvider.get(), productMapperProvider.get(), suggestionMapperProvider.get(), historicMapperProvider.get(), searchCategoryMapperProvider.get(), networkCheckerProvider.get());
  }
}
