/*
 * Stores a map of String keys to String values as a JSON object and parses it back.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ParentDeviceMapConverter {
    @TypeConverter
    public String fromMap(Map<String, String> value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(value, TypeToken.getParameterized(Map.class, String.class, String.class).getType());
        }
    }

    @TypeConverter
    public Map<String, String> toMap(String value) {
        if (value == null) {
            // Reading is asymmetric. A null column yields an empty HashMap, while fromMap turns a
            // null map into null, so a null map that is saved and reloaded comes back empty.
            return new HashMap<>();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(value, TypeToken.getParameterized(Map.class, String.class, String.class).getType());
        }
    }
}
