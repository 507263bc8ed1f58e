/*
 * Maps MapProvider values to their getVal strings and back. GOOGLE is the default for any stored
 * string that matches none of the four values.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.MapProvider;

public class EnumMapProvider {
    @TypeConverter
    public static String toString(MapProvider i) {
        return i.getVal();
    }

    @TypeConverter
    public static MapProvider toType(String i) {
        // The string must not be null, because equals is called on it. The checks are separate
        // ifs, not else-if, so an unmatched string simply keeps GOOGLE.
        MapProvider rv = MapProvider.GOOGLE;

        if (i.equals(MapProvider.GOOGLE.getVal())) {
            rv = MapProvider.GOOGLE;
        }

        if (i.equals(MapProvider.YANDEX.getVal())) {
            rv = MapProvider.YANDEX;
        }

        if (i.equals(MapProvider.OSM.getVal())) {
            rv = MapProvider.OSM;
        }

        if (i.equals(MapProvider.MAPBOX.getVal())) {
            rv = MapProvider.MAPBOX;
        }

        return rv;
    }
}
