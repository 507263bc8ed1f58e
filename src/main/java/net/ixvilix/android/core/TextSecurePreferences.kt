/*
 * Reads the saved theme color from the app's default shared preferences, or returns the caller's
 * default when none is stored.
 */
package net.ixvilix.android.core

import android.content.Context
import androidx.preference.PreferenceManager

object TextSecurePreferences {

    @JvmStatic
    fun Context.readThemeColor(default: Int): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        return prefs.getInt("pref_theme_color", default)
    }

}
