/*
 * Builds a data.remote.CategoryRepository for injection from two Retrofit providers, a network
 * checker, a contact support mapper and preferences. get() resolves them in field order and hands
 * the values to provideSecondaryCache. That method forwards them to the module and raises a
 * NullPointerException if the module returns null.
 */
package app.di2;

import app.mapper.ContactSupportMapper;
import app.settings.AppPreferences;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.CategoryRepository;
import javax.inject.Provider;

/**
 * Supplies data.remote.CategoryRepository through RepositoryModule.provideContactSupportRepository. This
 * is a different type from the app.repository.CategoryRepository used by
 * FullServiceProviderFactory.
 */
public final class SecondaryCacheProviderFactory implements Factory<CategoryRepository> {
    private final RepositoryModule module;

    /**
     * Both config source providers are Provider<Retrofit>, so only their position separates them.
     * Swapping them in any list would compile and pass the wrong instance.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<Retrofit> configSource2Provider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    private final Provider<ContactSupportMapper> contactSupportMapperProvider;

    /**
     * Preferences come last here, while ComplexCacheProviderFactory takes them first. Each factory
     * follows the parameter order of its own module method.
     */
    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * Stores the providers unchanged and calls none of them, so nothing is resolved until get().
     */
    public SecondaryCacheProviderFactory(RepositoryModule appModule, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<ContactSupportMapper> contactSupportMapperProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.module = appModule;
        this.configSourceProvider = configSourceProvider;
        this.configSource2Provider = configSource2Provider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.contactSupportMapperProvider = contactSupportMapperProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static SecondaryCacheProviderFactory create(RepositoryModule appModule, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<ContactSupportMapper> contactSupportMapperProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new SecondaryCacheProviderFactory(appModule, configSourceProvider, configSource2Provider, networkCheckerProvider, contactSupportMapperProvider, appPreferencesProvider);
    }

    /**
     * CategoryRepository here resolves through the import to the data.remote type, so the static
     * method's return type is that one.
     */
    public static CategoryRepository provideSecondaryCache(RepositoryModule appModule, Retrofit configSource, Retrofit configSource2, NetworkChecker networkChecker, ContactSupportMapper contactSupportMapper, AppPreferences appPreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideContactSupportRepository(configSource, configSource2, networkChecker, contactSupportMapper, appPreferences));
    }

    @Override
    public CategoryRepository get() {
        // Resolves the first config source, then the second, then the checker, mapper and
        // preferences. An exception from any provider stops the later ones and the module call.
        return provideSecondaryCache(this.module, this.configSourceProvider.get(), this.configSource2Provider.get(), this.networkCheckerProvider.get(), this.contactSupportMapperProvider.get(), this.appPreferencesProvider.get());
    }
}
