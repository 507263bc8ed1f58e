/*
 * Builds a Context whose resources use the language stored in default shared preferences, with the
 * device language as fallback when nothing is stored.
 */
package net.ixvilix.android.core.helpers

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {

    fun getSavedLocale(context: Context,
                       defaultLocale: String): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("SETTINGS_LANGUAGE_PREF", defaultLocale)
            ?: defaultLocale

    fun createLocalizedContext(context: Context): Context {
        val deviceLanguage = Locale.getDefault().language
        val language = getSavedLocale(context, deviceLanguage)
        val locale = Locale(language)
        // Changes the process-wide default, so later Locale.getDefault calls see the chosen
        // language.
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
}
