/*
 * Reads and writes values in the app's default SharedPreferences; the two list-type getters return
 * "VERTICAL" while their key is unset.
 */
package ai.myfamily.android.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

public class TextSecurePreferences {

    /**
     * Private, so only getPlacesListType uses it here, while the members key is public and can be
     * passed to putString from other classes.
     */
    private static final String PLACES_LIST_TYPE_PREF         = "PLACES_LIST_TYPE_PREF";

    public static final String MEMBERS_LIST_TYPE_PREF         = "MEMBERS_LIST_TYPE_PREF";

    public static String getPlacesListType(@NonNull Context context) {
        return getString(context, PLACES_LIST_TYPE_PREF, "VERTICAL");
    }

    public static String getMembersListType(@NonNull Context context) {
        return getString(context, MEMBERS_LIST_TYPE_PREF, "VERTICAL");
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static String getString(@NonNull Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(@NonNull Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // success result comes back.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Takes the value before the key, unlike putString. Reading this key with getString throws
     * ClassCastException.
     */
    public static void putInt(@NonNull Context context, int value, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
