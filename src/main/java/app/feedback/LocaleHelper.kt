/*
 * Gives a Context whose resources use a chosen language, and reports the current locale.
 * wrapWithLocale picks a path by platform version: from O on, it builds a new configuration
 * context; before O, it changes the given context's resources in place and returns that same
 * context. Both paths also change the process-wide default Locale, so formatting elsewhere in the
 * app follows the new language.
 */
package app.feedback

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * The deprecated Configuration.locale field and updateConfiguration are still used on the pre-O
 * path.
 */
@Suppress("DEPRECATION")
object LocaleHelper {
    @TargetApi(Build.VERSION_CODES.O)
    private fun createLocaleContext(context: Context, language: String): Context {
        // Splits on "_": "pt_BR" gives Locale("pt", "BR") and "en" gives Locale("en"); with three
        // parts, as in "a_b_c", only the first and last are kept.
        val keys = language.split("_")
        val locale = when {
            keys.size == 1 -> Locale(keys.first())
            else -> Locale(keys.first(), keys.last())
        }
        Locale.setDefault(locale)

        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    private fun updateLocaleLegacy(context: Context, language: String): Context {
        // This path does not split, so a value such as "pt_BR" is passed whole as the language.
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale

        resources.updateConfiguration(configuration, resources.displayMetrics)

        return context
    }

    fun getLocaleName(resources: Resources) =
            when {
                // From O on, this is the string form of the whole LocaleList, which may hold
                // several locales; older versions give just the single locale.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                    resources.configuration.locales.toString()
                else ->
                    resources.configuration.locale.toString()
            }

    fun wrapWithLocale(context: Context, language: String): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createLocaleContext(context, language)
        } else {
            updateLocaleLegacy(context, language)
        }
    }
}
