/*
 * Stores a map from String keys to byte arrays as a JSON object, with each array handled by
 * NetModule.ByteArrayToBase64TypeAdapter, and reads it back with the same adapter.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.dagger.NetModule;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class SenderKeyConverter {
    @TypeConverter
    public static Map<String, byte[]> fromString(String value) {
        if (value == null) {
            return null;
        } else {
            // Both directions register the same adapter, so each byte[] value is read in exactly
            // the form toString wrote it.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
            Gson gson = gsonBuilder.create();

            // The parameterized Map<String, byte[]> type routes each value through the registered
            // byte[] adapter. A raw Map type would leave the values untyped.
            return gson.fromJson(value, TypeToken.getParameterized(Map.class, String.class, byte[].class).getType());
        }
    }

    @TypeConverter
    public static String toString(Map<String, byte[]> obj) {
        if (obj == null) {
            return null;
        } else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
            Gson gson = gsonBuilder.create();
            return gson.toJson(obj);
        }
    }
}
