/*
 * Builds a CartRepository for injection from a RepositoryModule and seven providers: one Retrofit,
 * heading and news mappers and repositories, a dashboard mapper and a network checker. get()
 * resolves every provider and passes the values to the static provideExtendedCache. That method
 * forwards them to the module and throws a NullPointerException if the module returns null.
 */
package app.di2;

import app.mapper.DashboardMapper;
import app.mapper.HeadingMapper;
import app.mapper.NewsMapper;
import app.repository.HeadingRepository;
import app.repository.NewsRepository;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.CartRepository;
import javax.inject.Provider;

/**
 * Supplies CartRepository through RepositoryModule.provideDashboardRepository. The HeadingRepository and
 * NewsRepository here are the app.repository types.
 */
public final class ExtendedCacheProviderFactory implements Factory<CartRepository> {
    private final RepositoryModule module;

    /**
     * Only one Retrofit provider is taken here, while the chat bot and contact support factories
     * take two.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<HeadingMapper> headingMapperProvider;

    private final Provider<HeadingRepository> headingRepositoryProvider;

    private final Provider<NewsMapper> newsMapperProvider;

    private final Provider<NewsRepository> newsRepositoryProvider;

    private final Provider<DashboardMapper> dashboardMapperProvider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    /**
     * Stores each provider unchanged and calls none of them, so building this factory has no side
     * effects and checks nothing for null.
     */
    public ExtendedCacheProviderFactory(RepositoryModule appModule, Provider<Retrofit> configSourceProvider, Provider<HeadingMapper> headingMapperProvider, Provider<HeadingRepository> headingRepositoryProvider, Provider<NewsMapper> newsMapperProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<DashboardMapper> dashboardMapperProvider, Provider<NetworkChecker> networkCheckerProvider) {
        this.module = appModule;
        this.configSourceProvider = configSourceProvider;
        this.headingMapperProvider = headingMapperProvider;
        this.headingRepositoryProvider = headingRepositoryProvider;
        this.newsMapperProvider = newsMapperProvider;
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.dashboardMapperProvider = dashboardMapperProvider;
        this.networkCheckerProvider = networkCheckerProvider;
    }

    /**
     * Mirrors the constructor one for one, in the same parameter order.
     */
    public static ExtendedCacheProviderFactory create(RepositoryModule appModule, Provider<Retrofit> configSourceProvider, Provider<HeadingMapper> headingMapperProvider, Provider<HeadingRepository> headingRepositoryProvider, Provider<NewsMapper> newsMapperProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<DashboardMapper> dashboardMapperProvider, Provider<NetworkChecker> networkCheckerProvider) {
        return new ExtendedCacheProviderFactory(appModule, configSourceProvider, headingMapperProvider, headingRepositoryProvider, newsMapperProvider, newsRepositoryProvider, dashboardMapperProvider, networkCheckerProvider);
    }

    /**
     * Takes resolved values instead of providers, so it can be called directly with instances
     * already at hand. After the module, its parameters follow the module method's order.
     */
    public static CartRepository provideExtendedCache(RepositoryModule appModule, Retrofit configSource, HeadingMapper headingMapper, HeadingRepository headingRepository, NewsMapper newsMapper, NewsRepository newsRepository, DashboardMapper dashboardMapper, NetworkChecker networkChecker) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDashboardRepository(configSource, headingMapper, headingRepository, newsMapper, newsRepository, dashboardMapper, networkChecker));
    }

    @Override
    public CartRepository get() {
        // The arguments are evaluated left to right, so the Retrofit provider is resolved first
        // and the network checker last. An exception from any provider stops the rest and prevents
        // the module call.
        return provideExtendedCache(this.module, this.configSourceProvider.get(), this.headingMapperProvider.get(), this.headingRepositoryProvider.get(), this.newsMapperProvider.get(), this.newsRepositoryProvider.get(), this.dashboardMapperProvider.get(), this.networkCheckerProvider.get());
    }
}
