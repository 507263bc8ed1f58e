/*
 * Serializes a map of String keys to Boolean flags as a JSON object and parses it back. Null maps
 * to null in both directions.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.Map;

public class GroupLocationSettingsConverter {
    @TypeConverter
    public String fromMap(Map<String, Boolean> value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(value, TypeToken.getParameterized(Map.class, String.class, Boolean.class).getType());
        }
    }

    @TypeConverter
    public Map<String, Boolean> toMap(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The explicit Map<String, Boolean> type from TypeToken makes Gson produce Boolean
            // values on reading, rather than inferring types from the JSON.
            return gson.fromJson(value, TypeToken.getParameterized(Map.class, String.class, Boolean.class).getType());
        }
    }
}
