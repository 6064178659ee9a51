/*
 * Builds a TokenRepository for injection from Context, network checker, Retrofit and preferences
 * providers. get() resolves them left to right and passes the values to provideSyncManager, which
 * calls the module and rejects a null result with a NullPointerException. No instance is kept, so
 * each get() builds through the module again.
 */
package app.di2;

import android.content.Context;

import app.settings.AppPreferences;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.TokenRepository;
import javax.inject.Provider;

/**
 * Supplies TokenRepository through RepositoryModule.provideConfigRepository. It passes Context,
 * NetworkChecker, Retrofit and AppPreferences in that order.
 */
public final class SyncManagerProviderFactory implements Factory<TokenRepository> {
    private final RepositoryModule module;

    private final Provider<Context> contextProvider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    /**
     * A single Retrofit provider is taken, so unlike the two-source factories there is no
     * same-typed pair to keep in order.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * Stores each provider without calling or checking it, so a null provider fails only when
     * get() reaches it.
     */
    public SyncManagerProviderFactory(RepositoryModule appModule, Provider<Context> contextProvider, Provider<NetworkChecker> networkCheckerProvider, Provider<Retrofit> configSourceProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.configSourceProvider = configSourceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public static SyncManagerProviderFactory create(RepositoryModule appModule, Provider<Context> contextProvider, Provider<NetworkChecker> networkCheckerProvider, Provider<Retrofit> configSourceProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new SyncManagerProviderFactory(appModule, contextProvider, networkCheckerProvider, configSourceProvider, appPreferencesProvider);
    }

    public static TokenRepository provideSyncManager(RepositoryModule appModule, Context context, NetworkChecker networkChecker, Retrofit configSource, AppPreferences appPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if provideConfigRepository
        // returns null, so a null never reaches the caller.
        return Preconditions.checkNotNullFromProvides(appModule.provideConfigRepository(context, networkChecker, configSource, appPreferences));
    }

    @Override
    public TokenRepository get() {
        // Context is resolved first and preferences last. If a provider throws, the remaining ones
        // are skipped and the module is not called.
        return provideSyncManager(this.module, this.contextProvider.get(), this.networkCheckerProvider.get(), this.configSourceProvider.get(), this.appPreferencesProvider.get());
    }
}
