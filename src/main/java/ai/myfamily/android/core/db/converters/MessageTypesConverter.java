/*
 * Stores a list of MessageType values as a JSON array and reads it back, with null staying null.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.List;

import model.MessageType;

public class MessageTypesConverter {
    @TypeConverter
    public static List<MessageType> fromString(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // Passing List<MessageType> as the target type lets Gson convert each element to
            // MessageType instead of leaving raw JSON values.
            return gson.fromJson(value, TypeToken.getParameterized(List.class, MessageType.class).getType());
        }
    }

    @TypeConverter
    public static String toString(List<MessageType> obj) {
        if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }
    }
}
