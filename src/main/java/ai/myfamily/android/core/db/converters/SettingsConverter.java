/*
 * Stores a Settings object as JSON text from a default Gson and restores it the same way, with
 * null passing through as null.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.model.Settings;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

public class SettingsConverter {
    @TypeConverter
    public static Settings fromString(String data) {
        if (data == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // Unlike the Location and Task converters, this uses no date pattern and no fallback,
            // so a parse error propagates as a Gson exception.
            return gson.fromJson(data, Settings.class);
        }
    }

    @TypeConverter
    public static String toString(Settings obj) {
        if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }
    }
}
