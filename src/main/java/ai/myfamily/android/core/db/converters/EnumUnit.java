/*
 * Converts UnitSystem to its getVal string and back, with METRIC as the default for unmatched
 * text.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.UnitSystem;

public class EnumUnit {
    @TypeConverter
    public static String toString(UnitSystem i) {
        return i.getVal();
    }

    @TypeConverter
    public static UnitSystem toType(String i) {
        // The string must be non-null. Any value other than the two known strings yields METRIC.
        UnitSystem rv = UnitSystem.METRIC;

        if (i.equals(UnitSystem.METRIC.getVal())) {
            rv = UnitSystem.METRIC;
        }

        if (i.equals(UnitSystem.IMPERIAL.getVal())) {
            rv = UnitSystem.IMPERIAL;
        }

        return rv;
    }
}
