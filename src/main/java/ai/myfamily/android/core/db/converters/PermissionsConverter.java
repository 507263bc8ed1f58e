/*
 * Stores a set of Permission values as a JSON array and parses it back, with null staying null in
 * both directions.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.Set;

import model.Permission;

public class PermissionsConverter {
    @TypeConverter
    public String fromList(Set<Permission> value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(value, TypeToken.getParameterized(Set.class, Permission.class).getType());
        }
    }

    @TypeConverter
    public Set<Permission> toList(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            // With Set<Permission> as the target type, Gson builds a Set on reading, so duplicate
            // entries in the stored array collapse to one element.
            return gson.fromJson(value, TypeToken.getParameterized(Set.class, Permission.class).getType());
        }
    }
}
