/*
 * Keeps two static tables from small integer keys to colour entries, one for accent colours and
 * one for task colours, both filled once in the static initializer. The three getThemeColor
 * methods read the integer preference pref_theme_color, falling back to defaultColorIndex, then
 * map it through findAccentColor and resolve the resource with ContextCompat. They differ only in
 * the alpha mask applied to the result. Lookups of unregistered keys return the key 0 entry, so
 * callers get a non-null entry as long as key 0 stays registered.
 */
package app.calendar;

import ai.myfamily.android.R;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Locale;


public abstract class ColorSchemeHelper {
    public static final HashMap<Integer, ColorSchemeEntry> accentColors = new HashMap<>();
    public static final HashMap<Integer, ColorSchemeEntry> taskColors = new HashMap<>();
    /**
     * This is read as the preference default on every theme lookup, so it matters only when
     * pref_theme_color has never been stored.
     */
    public static int defaultColorIndex;

    static {
        // The default is fixed when the class loads: 8 when the device language is "ar", otherwise
        // 0. A later locale change does not update it.
        defaultColorIndex = "ar".equals(Locale.getDefault().getLanguage()) ? 8 : 0;
        putAccentColor(0, R.color.colorAccentBlue);
        putAccentColor(1, R.color.colorAccentRed);
        putAccentColor(2, R.color.colorAccentPink);
        putAccentColor(3, R.color.colorAccentPurple);
        putAccentColor(4, R.color.colorAccentDeepPurple);
        putAccentColor(5, R.color.colorAccentIndigo);
        putAccentColor(6, R.color.colorAccentCyan);
        putAccentColor(7, R.color.colorAccentTeal);
        putAccentColor(8, R.color.colorAccentGreen);
        putAccentColor(9, R.color.colorAccentAmber);
        putAccentColor(10, R.color.colorAccentOrange);
        putAccentColor(11, R.color.colorAccentDeepOrange);
        putAccentColor(12, R.color.colorAccentBrown);
        // Key 13 is absent in both tables, so findAccentColor(13) and findTaskColor(13) both yield
        // the key 0 entry.
        putAccentColor(14, R.color.colorAccentBlack);
        putAccentColor(15, R.color.colorAccentBlueGray);
        putTaskColor(0, R.color.task_blue);
        putTaskColor(1, R.color.task_red);
        putTaskColor(2, R.color.task_pink);
        putTaskColor(3, R.color.task_purple);
        putTaskColor(4, R.color.task_deepPurple);
        putTaskColor(5, R.color.task_indigo);
        putTaskColor(6, R.color.task_cyan);
        putTaskColor(7, R.color.task_teal);
        putTaskColor(8, R.color.task_green);
        putTaskColor(9, R.color.task_amber);
        putTaskColor(10, R.color.task_orange);
        putTaskColor(11, R.color.task_deepOrange);
        putTaskColor(12, R.color.task_brown);
        putTaskColor(14, R.color.task_black);
        putTaskColor(15, R.color.task_darkBlue);
    }

    public static void putAccentColor(int id, int resId) {
        // A repeated id replaces the earlier entry, because HashMap.put overwrites.
        accentColors.put(id, new ColorSchemeEntry(id, resId));
    }

    public static void putTaskColor(int id, int resId) {
        taskColors.put(id, new ColorSchemeEntry(id, resId));
    }

    // theme colour with its alpha reduced by the mask
    @ColorInt
    public static int getThemeColorFaint(Context context) {
        ColorSchemeEntry mc = findAccentColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme_color", defaultColorIndex));
        int resId = mc.colorRes;
        // The low 24 colour bits pass through unchanged, and the alpha byte is ANDed with 0xaa.
        // For example, an opaque colour with alpha 0xff comes out with alpha 0xaa.
        return ContextCompat.getColor(context, resId) & 0xaaffffff;
    }

    @NonNull
    public static ColorSchemeEntry findAccentColor(int id) {
        ColorSchemeEntry result = accentColors.get(id);
        // For example, a stored preference of 99 resolves to the key 0 entry instead of null.
        return result == null ? accentColors.get(0) : result;
    }

    @ColorInt
    public static int getThemeColorDim(Context context) {
        ColorSchemeEntry mc = findAccentColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme_color", defaultColorIndex));
        int resId = mc.colorRes;
        // This uses the same lookup as getThemeColorFaint but ANDs the colour with a different
        // constant mask.
        return ContextCompat.getColor(context, resId) & 872415231;
    }

    @ColorInt
    public static int getThemeColor(Context context) {
        ColorSchemeEntry mc = findAccentColor(PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme_color", defaultColorIndex));
        int resId = mc.colorRes;
        return ContextCompat.getColor(context, resId);
    }

    @NonNull
    public static ColorSchemeEntry findTaskColor(int id) {
        ColorSchemeEntry result = taskColors.get(id);
        // Same fallback as findAccentColor; for example, findTaskColor(20) returns the key 0 task
        // entry.
        return result == null ? taskColors.get(0) : result;
    }
}
