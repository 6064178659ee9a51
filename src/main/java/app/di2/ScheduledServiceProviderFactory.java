/*
 * Builds a ListRepository for injection from the RepositoryModule and eight providers. get()
 * resolves the providers in field order and passes the values to provideScheduledService. That
 * method calls RepositoryModule.providePodcastRepository and throws a NullPointerException on a
 * null result. Nothing is cached, so every get() resolves all the providers and calls the module
 * again.
 */
package app.di2;

import android.content.Context;

import app.product2.LocalFileStore;
import app.mapper.PodcastMapper;
import app.network.OkHttpClientFactory;
import app.repository.PodcastRepository;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.ListRepository;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Supplies ListRepository through RepositoryModule.providePodcastRepository. It passes a Context,
 * serializer, OkHttpClientFactory, config, network checker, the app.repository PodcastRepository,
 * its mapper and a LocalFileStore.
 */
public final class ScheduledServiceProviderFactory implements Factory<ListRepository> {
    private final RepositoryModule module;

    private final Provider<Context> contextProvider;

    /**
     * The Gson serializer comes second, right after Context, in every parameter list of this
     * class.
     */
    private final Provider<Gson> jsonSerializerProvider;

    /**
     * The OkHttpClientFactory is passed to the module as is, next to the Retrofit instance. This
     * class neither builds a client from it nor combines the two.
     */
    private final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

    /**
     * Only one Retrofit provider is taken here, unlike the factories that pass two config sources.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    /**
     * The app.repository PodcastRepository is an input, while the module's result is a
     * data.remote.ListRepository, so input and output are different types.
     */
    private final Provider<PodcastRepository> podcastRepositoryProvider;

    private final Provider<PodcastMapper> podcastMapperProvider;

    /**
     * LocalFileStore comes from app.product2 and is the last argument in every list, so get()
     * resolves it last.
     */
    private final Provider<LocalFileStore> localFileStoreProvider;

    /**
     * Stores each provider without calling or checking it. A null provider therefore fails only
     * when get() reaches it.
     */
    public ScheduledServiceProviderFactory(RepositoryModule appModule, Provider<Context> contextProvider, Provider<Gson> jsonSerializerProvider, Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<Retrofit> configSourceProvider, Provider<NetworkChecker> networkCheckerProvider, Provider<PodcastRepository> podcastRepositoryProvider, Provider<PodcastMapper> podcastMapperProvider, Provider<LocalFileStore> localFileStoreProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
        this.configSourceProvider = configSourceProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
        this.podcastMapperProvider = podcastMapperProvider;
        this.localFileStoreProvider = localFileStoreProvider;
    }

    /**
     * Same parameters and order as the constructor, forwarded unchanged.
     */
    public static ScheduledServiceProviderFactory create(RepositoryModule appModule, Provider<Context> contextProvider, Provider<Gson> jsonSerializerProvider, Provider<OkHttpClientFactory> okHttpClientFactoryProvider, Provider<Retrofit> configSourceProvider, Provider<NetworkChecker> networkCheckerProvider, Provider<PodcastRepository> podcastRepositoryProvider, Provider<PodcastMapper> podcastMapperProvider, Provider<LocalFileStore> localFileStoreProvider) {
        return new ScheduledServiceProviderFactory(appModule, contextProvider, jsonSerializerProvider, okHttpClientFactoryProvider, configSourceProvider, networkCheckerProvider, podcastRepositoryProvider, podcastMapperProvider, localFileStoreProvider);
    }

    public static ListRepository provideScheduledService(RepositoryModule appModule, Context context, Gson jsonSerializer, OkHttpClientFactory okHttpClientFactory, Retrofit configSource, NetworkChecker networkChecker, PodcastRepository podcastRepository, PodcastMapper podcastMapper, LocalFileStore localFileStore) {
        // A null from providePodcastRepository becomes a NullPointerException here rather than
        // reaching the caller.
        return Preconditions.checkNotNullFromProvides(appModule.providePodcastRepository(context, jsonSerializer, okHttpClientFactory, configSource, networkChecker, podcastRepository, podcastMapper, localFileStore));
    }

    @Override
    public ListRepository get() {
        // Arguments are evaluated left to right, so Context is resolved first and LocalFileStore
        // last. If any provider throws, the later ones are skipped and the module is not called.
        return provideScheduledService(this.module, this.contextProvider.get(), this.jsonSerializerProvider.get(), this.okHttpClientFactoryProvider.get(), this.configSourceProvider.get(), this.networkCheckerProvider.get(), this.podcastRepositoryProvider.get(), this.podcastMapperProvider.get(), this.localFileStoreProvider.get());
    }
}
