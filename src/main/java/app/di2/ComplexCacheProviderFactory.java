/*
 * Builds a ShopRepository for injection from a RepositoryModule and seven dependency providers:
 * preferences, two Retrofit instances, a network checker, a Gson serializer and two chat bot
 * mappers. get() resolves every provider and hands the values to the static provideComplexCache.
 * That method forwards them to the module and turns a null result into an exception.
 */
package app.di2;

import app.mapper.ChatBotActivityMapper;
import app.mapper.ChatBotMapper;
import app.settings.AppPreferences;
import app.settings.NetworkChecker;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.remote.ShopRepository;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Supplies ShopRepository through RepositoryModule.provideChatBotRepository. Only the providers are
 * stored, so nothing is built until get() runs.
 */
public final class ComplexCacheProviderFactory implements Factory<ShopRepository> {
    private final RepositoryModule module;

    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * configSourceProvider and configSource2Provider share the type Provider<Retrofit>, so the
     * compiler cannot catch a swap. Their order in the constructor, in create, in the static
     * method and in the module call must stay aligned.
     */
    private final Provider<Retrofit> configSourceProvider;

    private final Provider<Retrofit> configSource2Provider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    private final Provider<Gson> jsonSerializerProvider;

    private final Provider<ChatBotMapper> chatBotMapperProvider;

    private final Provider<ChatBotActivityMapper> chatBotActivityMapperProvider;

    /**
     * Stores each provider in the field of the same name without checking it for null, so a
     * missing provider shows up only when get() reaches it.
     */
    public ComplexCacheProviderFactory(RepositoryModule appModule, Provider<AppPreferences> appPreferencesProvider, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<Gson> jsonSerializerProvider, Provider<ChatBotMapper> chatBotMapperProvider, Provider<ChatBotActivityMapper> chatBotActivityMapperProvider) {
        this.module = appModule;
        this.appPreferencesProvider = appPreferencesProvider;
        this.configSourceProvider = configSourceProvider;
        this.configSource2Provider = configSource2Provider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.chatBotMapperProvider = chatBotMapperProvider;
        this.chatBotActivityMapperProvider = chatBotActivityMapperProvider;
    }

    /**
     * Has the same parameter order as the constructor and passes every argument through unchanged.
     */
    public static ComplexCacheProviderFactory create(RepositoryModule appModule, Provider<AppPreferences> appPreferencesProvider, Provider<Retrofit> configSourceProvider, Provider<Retrofit> configSource2Provider, Provider<NetworkChecker> networkCheckerProvider, Provider<Gson> jsonSerializerProvider, Provider<ChatBotMapper> chatBotMapperProvider, Provider<ChatBotActivityMapper> chatBotActivityMapperProvider) {
        return new ComplexCacheProviderFactory(appModule, appPreferencesProvider, configSourceProvider, configSource2Provider, networkCheckerProvider, jsonSerializerProvider, chatBotMapperProvider, chatBotActivityMapperProvider);
    }

    public static ShopRepository provideComplexCache(RepositoryModule appModule, AppPreferences appPreferences, Retrofit configSource, Retrofit configSource2, NetworkChecker networkChecker, Gson jsonSerializer, ChatBotMapper chatBotMapper, ChatBotActivityMapper chatBotActivityMapper) {
        // If provideChatBotRepository returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(appModule.provideChatBotRepository(appPreferences, configSource, configSource2, networkChecker, jsonSerializer, chatBotMapper, chatBotActivityMapper));
    }

    @Override
    public ShopRepository get() {
        // Java evaluates these arguments left to right, so preferences are resolved first and the
        // activity mapper last. If a provider throws, the later ones are never called and the
        // module method does not run.
        return provideComplexCache(this.module, this.appPreferencesProvider.get(), this.configSourceProvider.get(), this.configSource2Provider.get(), this.networkCheckerProvider.get(), this.jsonSerializerProvider.get(), this.chatBotMapperProvider.get(), this.chatBotActivityMapperProvider.get());
    }
}
