/*
 * Stores byte[] columns as JSON text and reads them back. Both directions build a Gson that uses
 * NetModule.ByteArrayToBase64TypeAdapter for byte[], so arrays are read in the same form they were
 * written.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.dagger.NetModule;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Custom converter to persist byte arrays into the ROOM database as Base64 strings.
 */
public class ByteConverter {
    @TypeConverter
    public static byte[] fromString(String value) {
        if (value == null) {
            return null;
        } else {
            // A new Gson is built on every call. Registering the adapter for the byte[] type
            // hierarchy replaces Gson's default array-of-numbers form.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
            Gson gson = gsonBuilder.create();
            return gson.fromJson(value, byte[].class);
        }
    }

    @TypeConverter
    public static String toString(byte[] obj) {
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
