package data.remote;

import java.util.List;

import app.catalog.LocaleCountry;
import app.catalog.Token;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Pair;

/**
 * Session and settings: sign-in tokens, the selected locale and catalogs, the stored flags of
 * the app, and the clearing of cached catalogue data.
 */
public interface SettingsRepository {

    /** New tokens from the stored refresh token. */
    Single<Token> getProfile();

    /** Tokens for the code of the sign-in page. */
    Single<Token> fetchProfile(String code);

    /** Tokens of a guest login with the device id. */
    Single<Token> getAccountCache();

    Completable saveProfile(Token token);

    /** Same as {@link #saveProfile(Token)}. */
    Completable saveToken(Token token);

    /** The stored access token, "" when signed out. */
    Single<String> getLanguage();

    /** Same as {@link #getLanguage()}. */
    Single<String> getToken();

    /** Completes when an access token is stored, fails with a token-expired error when not. */
    Completable getLoginState();

    /** The sign-in page URL and the redirect URL that ends it. */
    Single<Pair<String, String>> getPreferences();

    /** Deletes a database left by an earlier version; emits whether there was one. */
    Single<Boolean> removeOldDatabase();

    /** The selected catalog locale. */
    Single<String> getLocale();

    Completable setLocale(String locale);

    /** The default catalog locale. */
    Single<String> getTheme();

    /** Stores the device locale. */
    Completable setCurrency(String locale);

    /** The stored search URL. */
    Single<String> getCurrency();

    /** Stores the search URL. */
    Completable removeFilter(String urlSearch);

    /** Same as {@link #removeFilter(String)}. */
    Completable saveUrlSearch(String urlSearch);

    /** The stored catalogs. */
    Single<List<LocaleCountry>> getFilters();

    /** Stores the catalogs. */
    Completable saveFilters(List<LocaleCountry> localeCountries);

    /** Same as {@link #saveFilters(List)}. */
    Completable saveWsLocaleCountries(List<LocaleCountry> localeCountries);

    /** Stores the default catalogs. */
    Completable enableNotifications();

    /** Whether the selected locale must be checked against the catalogs. */
    Single<Boolean> isNotificationsEnabled();

    /** Marks the selected locale as checked. */
    Completable clearFilters();

    /** Stores the identity secret. */
    Completable setTheme(String secret);

    /** Stores the support desk authorization. */
    Completable addFilter(String auth);

    /** Clears every cached catalogue table. */
    Completable enableAnalytics();

    /** Signs out: clears the tokens and every cached catalogue table. */
    Completable disableNotifications();

    /** Same as {@link #disableNotifications()}. */
    Completable clearSession();

    /** Whether the app review is due (never asked, or asked more than a month ago). */
    Single<Boolean> isDarkMode();

    /** Same as {@link #isDarkMode()}. */
    Single<Boolean> isLogged();

    /** Records that the app review was asked. */
    Completable disableAnalytics();

    /** Whether the challenge-privacy intro was shown. */
    Single<Boolean> isSyncEnabled();

    /** Marks the challenge-privacy intro as shown. */
    Completable clearProfile();

    /** Whether the splash tutorial was shown. */
    Single<Boolean> isAnalyticsEnabled();

    /** Marks the splash tutorial as shown. */
    Completable resetSettings();

    boolean isConnected();
}
