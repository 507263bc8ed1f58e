/*
 * Reads the device calendar provider for calendars at access level 700 and returns them as small
 * value objects in ascending id order. The query projects four columns in a fixed order, and the
 * loop reads them by position, so the projection and the indexes passed to the cursor getters must
 * change together.
 */
package net.ixvilix.android.task.presentation.impl

import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

import androidx.annotation.Keep

object CalendarManager {

    fun queryCalendars(context: Context): ArrayList<ItemCalendar> {
        val items = ArrayList<ItemCalendar>()

        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE
        )

        // Only calendars the user owns (access level 700)
        val calendarCursor: Cursor? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " = 700",
            null,
            CalendarContract.Calendars._ID + " ASC"
        )

        // When the query returns null, no rows are read and an empty list is returned.
        if (calendarCursor != null) {
            while (calendarCursor.moveToNext()) {
                // A null display name becomes an empty string, while account name and type are
                // read as returned.
                val item = ItemCalendar(
                    calendarCursor.getLong(0),
                    if (calendarCursor.isNull(1)) "" else calendarCursor.getString(1) ?: "",
                    calendarCursor.getString(2),
                    calendarCursor.getString(3)
                )
                items.add(item)

                item.accountName
            }
        }

        calendarCursor?.close()

        return items
    }

    /**
     * Keep stops code shrinking from removing or renaming this class and its fields.
     */
    @Keep
    data class ItemCalendar(
        var id: Long,
        var name: String,
        var accountName: String,
        var accountType: String
    )
}
