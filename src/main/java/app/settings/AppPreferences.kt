/*
 * Wraps the app's key-value settings: prompt dates, device and web-service locales, the search
 * URL, tutorial flags, a chatbot conversation id and auth values. Most values live in the injected
 * SharedPreferences. Access and refresh tokens are kept instead in a separate encrypted
 * preferences file, which is opened on each token call. The deviceLocale getter seeds the locale
 * keys on first start. Until it has been read once, or the setters have been called, getWsLocale
 * and getNeedCheckWsLocale return their defaults. Writes use apply, so they are queued
 * asynchronously instead of being committed before return.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.catalog.LocaleCountry
import app.catalog.Token
import app.product2.LocalFileStore
import logging.AppLog
import app.util.formatDate
import app.util.parseDate
import com.google.gson.Gson
import java.util.Date
import java.util.Locale

class AppPreferences(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val catalogStore: LocalFileStore? = null
) {
    /**
     * Stores the current time under a key suffixed with the user's email, so each user keeps an
     * independent last-asked date.
     */
    fun recordFormAskDate(emailUser: String) {
        sharedPreferences.edit().putString(
            PREF_LAST_DATE_ASK_FORM + emailUser,
            formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ssZ")
        ).apply()
    }

    fun recordDateAskReview() {
        sharedPreferences.edit().putString(
            PREF_LAST_DATE_ASK_REVIEW,
            formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ssZ")
        ).apply()
    }

    /**
     * Parses with the exact pattern that recordDateAskReview writes, so the stored string
     * round-trips; returns null when no review prompt has been recorded.
     */
    fun getLastReviewAskDate(): Date? {
        return sharedPreferences.getString(PREF_LAST_DATE_ASK_REVIEW, null)?.let {
            parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
        }
    }

    fun getSecret(): String {
        return sharedPreferences.getString(PREF_SECRET, "")!!
    }

    fun saveSecret(secret: String) {
        sharedPreferences.edit().putString(PREF_SECRET, secret).apply()
    }

    /**
     * Builds a new EncryptedSharedPreferences instance on every call, backed by a master key that
     * MasterKeys creates once in the Android Keystore and reuses afterwards. Keys are encrypted
     * deterministically with AES256-SIV so lookups by name still work, and values use AES256-GCM.
     */
    private fun getEncryptedPreferences(): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            "encrypted_shared_prefs",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getToken(): String {
        return getEncryptedPreferences().getString(PREF_TOKEN, "") ?: ""
    }

    fun getRefreshToken(): String {
        return getEncryptedPreferences().getString(PREF_REFRESH_TOKEN, "") ?: ""
    }

    /**
     * Blanks both tokens instead of removing them, then clears the chatbot conversation id, so any
     * token reset also drops the conversation id.
     */
    fun clearTokens() {
        getEncryptedPreferences().edit().putString(PREF_TOKEN, "").apply()
        getEncryptedPreferences().edit().putString(PREF_REFRESH_TOKEN, "").apply()
        clearChatBotConversationId()
    }

    /**
     * Falls back to an empty string when setFreshdeskAuthorization has not been called.
     */
    fun getFreshdeskAuth(): String {
        return sharedPreferences.getString(PREF_FRESHDESK_AUTH, "")!!
    }

    fun setFreshdeskAuthorization(auth: String) {
        sharedPreferences.edit().putString(PREF_FRESHDESK_AUTH, auth).apply()
    }

    /**
     * Has side effects. While the first-start flag is unset, a read derives locales from the
     * device configuration and stores the device locale, the web-service locale and a need-check
     * flag. It then clears the flag, so later reads only return the stored value, or "en" if none
     * is stored.
     */
    val deviceLocale: String get() {
        if (getIsFirstStart()) {
            // Android N and later expose a locale list whose first entry is the primary locale;
            // older versions have only the deprecated single locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            // Joins country and language, both lowercased, with a hyphen, so a device set to fr_CA
            // gives "ca-fr", the same shape as DEFAULT_WS_LOCALE.
            val defaultWsLocale = "${locale.country.lowercase(Locale.getDefault())}-${locale.language.lowercase(Locale.getDefault())}"
            // find an existing locale for the device language, else use default "en" locale
            val defaultDeviceLocale: String = locales.firstOrNull {
                // An entry matches when the languages are equal and, if the entry has a country,
                // the countries are equal too; the first match in list order wins.
                locale.language == it.language && (it.country == null || locale.country == it.country)
            }?.value ?: locales[0].value
            // All four values are persisted before the flag is cleared, so the first-start branch
            // runs only once for as long as the stored flag survives.
            setDeviceLocale(defaultDeviceLocale)
            setWsLocale(defaultWsLocale)
            setNeedCheckWsLocale(true)
            setIsFirstStart(false)
            AppLog.log("defaultDeviceLocale: $defaultDeviceLocale / defaultWsLocale: $defaultWsLocale")
        }
        return sharedPreferences.getString(PREF_DEVICE_LOCALE, "en") ?: "en"
    }

    fun setDeviceLocale(locale: String) {
        sharedPreferences.edit().putString(PREF_DEVICE_LOCALE, locale).apply()
    }

    fun setWsLocale(locale: String) {
        sharedPreferences.edit().putString(PREF_WS_LOCALE, locale).apply()
    }

    /**
     * A TypeToken subclass keeps the List<LocaleCountry> element type available at runtime, so
     * Gson builds typed elements instead of generic maps.
     */
    internal class LocaleCountriesToken : com.google.gson.reflect.TypeToken<List<LocaleCountry>>()

    fun getWsLocaleCountries(): List<LocaleCountry> {
        Log.d("toto", "json: ${sharedPreferences.getString(PREF_WS_LOCALE_COUNTRIES, "[]") ?: "[]"}")
        return gson.fromJson<List<LocaleCountry>>(
            sharedPreferences.getString(PREF_WS_LOCALE_COUNTRIES, "[]") ?: "[]", LocaleCountriesToken().type
        )
    }

    /**
     * Stores the raw asset text as the JSON without parsing it. With no catalogStore the value is
     * null, and putString with null removes the key, so later reads fall back to "[]" and yield an
     * empty list.
     */
    fun loadDefaultLocaleCountries() {
        sharedPreferences.edit().putString(PREF_WS_LOCALE_COUNTRIES, catalogStore?.readAssetText("defaultCatalog.json")).apply()
    }

    fun setWsLocaleCountries(localeCountries: List<LocaleCountry>) {
        sharedPreferences.edit().putString(PREF_WS_LOCALE_COUNTRIES, gson.toJson(localeCountries)).apply()
    }

    /**
     * Clears first, so a token without a refresh token leaves the refresh slot empty instead of
     * keeping the previous one; this also clears the chatbot conversation id.
     */
    fun saveToken(token: Token) {
        clearTokens()
        val encryptedPreferences = getEncryptedPreferences()
        encryptedPreferences.edit().putString(PREF_TOKEN, token.accessToken).apply()
        token.refreshToken?.let { encryptedPreferences.edit().putString(PREF_REFRESH_TOKEN, it).apply() }
    }

    private fun setIsFirstStart(isFirstStart: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_FIRST_START, isFirstStart).apply()
    }

    /**
     * Defaults to true, so a fresh install with no stored flag takes the first-start path in
     * deviceLocale.
     */
    private fun getIsFirstStart(): Boolean {
        return sharedPreferences.getBoolean(PREF_FIRST_START, true)
    }

    fun setNeedCheckWsLocale(needCheck: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_NEED_CHECK_WS_LOCALE, needCheck).apply()
    }

    fun getNeedCheckWsLocale(): Boolean {
        return sharedPreferences.getBoolean(PREF_NEED_CHECK_WS_LOCALE, false)
    }

    fun getUrlSearch(): String {
        return sharedPreferences.getString(PREF_URL_SEARCH, "http://search.example")?: "http://search.example"
    }

    fun getDefaultWsLocale(): String {
        return DEFAULT_WS_LOCALE
    }

    fun getWsLocale(): String {
        return sharedPreferences.getString(PREF_WS_LOCALE, DEFAULT_WS_LOCALE) ?: DEFAULT_WS_LOCALE
    }

    fun setUrlSearch(urlSearch: String) {
        sharedPreferences.edit().putString(PREF_URL_SEARCH, urlSearch).apply()
    }

    fun isNorlaVikShown(): Boolean {
        return sharedPreferences.getBoolean(PREF_TUTO_CHALLENGE_SHOWN, false)
    }

    fun isTutoSplashShown(): Boolean {
        return sharedPreferences.getBoolean(PREF_TUTO_SPLASH_SHOWN, false)
    }

    /**
     * Defaults to true; passing false resets the flag, so isNorlaVikShown reports false again.
     */
    fun setNorlaVikShown(shown: Boolean = true) {
        sharedPreferences.edit().putBoolean(PREF_TUTO_CHALLENGE_SHOWN, shown).apply()
    }

    fun setTutoSplashShown() {
        sharedPreferences.edit().putBoolean(PREF_TUTO_SPLASH_SHOWN, true).apply()
    }

    fun getChatBotConversationId(): String {
        return sharedPreferences.getString(PREF_CHATBOT_CONVERSATION_ID, "") ?: ""
    }

    fun setChatBotConversationId(conversationId: String) {
        sharedPreferences.edit().putString(PREF_CHATBOT_CONVERSATION_ID, conversationId).apply()
    }

    fun clearChatBotConversationId() {
        setChatBotConversationId("")
    }

    companion object {
        /**
         * Order matters: the first entry is the fallback when no language matches in deviceLocale,
         * and earlier entries win when several match.
         */
        private val locales = listOf(
            LocaleCountry("English", "en"),
            LocaleCountry("Deutsch", "de"),
            LocaleCountry("Español", "es"),
            LocaleCountry("Francais", "fr"),
            LocaleCountry("Italiano", "it"),
            LocaleCountry("Nederlands", "nl"),
            LocaleCountry("Português", "pt"),
            LocaleCountry("Русский", "ru"),
            LocaleCountry("Tiếng Việt", "vi"),
            LocaleCountry("ไทย", "th"),
            LocaleCountry("Bahasa Indonesia", "in"),
            LocaleCountry("한국어", "ko"),
            LocaleCountry("日本", "ja"),
            LocaleCountry("中文 （简体）", "zh_CN", ""),
            LocaleCountry("中文 （繁体）", "zh_TW", "")
        )
        // default web service locale
        private const val DEFAULT_WS_LOCALE = "us-en"
        /**
         * These strings are the stored key names; renaming one makes previously saved values
         * unreachable.
         */
        private const val PREF_FIRST_START = "pref_first_start"
        private const val PREF_DEVICE_LOCALE = "pref_device_locale"
        private const val PREF_WS_LOCALE = "pref_ws_locale"
        private const val PREF_SECRET = "pref_secret"
        private const val PREF_TOKEN = "pref_token"
        private const val PREF_REFRESH_TOKEN = "pref_refresh_token"
        private const val PREF_URL_SEARCH = "pref_url_search"
        private const val PREF_LAST_DATE_ASK_REVIEW = "pref_last_date_ask_review"
        private const val PREF_LAST_DATE_ASK_FORM = "pref_last_date_ask_form"
        private const val PREF_FRESHDESK_AUTH = "pref_freshdesk_auth"
        private const val PREF_NEED_CHECK_WS_LOCALE = "pref_need_check_ws_locale"
        private const val PREF_WS_LOCALE_COUNTRIES = "pref_ws_locale_countries"
        private const val PREF_TUTO_CHALLENGE_SHOWN = "pref_tuto_challenge_shown"
        private const val PREF_TUTO_SPLASH_SHOWN = "pref_tuto_splash_shown"
        private const val PREF_CHATBOT_CONVERSATION_ID = "pref_chatbot_conversation_id"
    }
}
