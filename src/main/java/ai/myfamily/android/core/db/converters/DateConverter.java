/*
 * Stores Date values as epoch milliseconds in a Long column, passing null through unchanged in
 * both directions.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
