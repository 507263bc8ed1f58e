/*
 * Stores a list of strings as a JSON array and reads it back as List<String>, keeping null as
 * null.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.List;

public class MembersConverter {
    @TypeConverter
    public static List<String> fromString(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // The parameterized List<String> type tells Gson the element type. A null column gives
            // null, not an empty list.
            return gson.fromJson(value, TypeToken.getParameterized(List.class, String.class).getType());
        }
    }

    @TypeConverter
    public static String toString(List<String> obj) {
        if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }
    }
}
