/*
 * Maps MapStyle values to their getVal strings for storage and back, with NORMAL as the fallback.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.MapStyle;

public class EnumMapType {
    @TypeConverter
    public static String toString(MapStyle i) {
        return i.getVal();
    }

    @TypeConverter
    public static MapStyle toType(String i) {
        // Any string that matches none of the three values returns NORMAL. The string must be
        // non-null, because i.equals is called.
        MapStyle rv = MapStyle.NORMAL;

        if (i.equals(MapStyle.NORMAL.getVal())) {
            rv = MapStyle.NORMAL;
        }

        if (i.equals(MapStyle.SATELLITE.getVal())) {
            rv = MapStyle.SATELLITE;
        }

        if (i.equals(MapStyle.HYBRID.getVal())) {
            rv = MapStyle.HYBRID;
        }

        return rv;
    }
}
