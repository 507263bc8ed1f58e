package net.ixvilix.android.task.domain.impl

import android.accounts.Account
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ixvilix.android.task.R
import net.ixvilix.android.task.domain.api.CalendarSyncManager
import net.ixvilix.android.task.domain.model.User
import net.ixvilix.android.task.presentation.impl.CalendarManager

internal class CalendarSyncManagerImpl (
    private val context: Context
) : CalendarSyncManager {

    override suspend fun addTaskToCalendars(
        startDate: Date?,
        endDate: Date?,
        title: String,
        reminderOffset: Long,
        notesUser: User?,
        calendarIds: List<Long>
    ) {
        // Both calendar permissions are required. Without either one, nothing is inserted and the
        // call returns silently.
        if (context.checkSelfPermission(android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED)
        {
            // Calendar queries and inserts go through the content resolver, so they run off the
            // caller's thread.
            withContext(Dispatchers.IO){
                // Find calendars in the device
                val selectedCals = CalendarManager.queryCalendars(context).filter {
                    // Calendar ids not found on the device are skipped, and an empty list adds no
                    // event.
                    it.id in calendarIds
                }

                // Add event to each calendar
                selectedCals.forEach { cal ->
                    // An all-day event is kept in UTC, as the calendar provider requires.
                    val timeZone = if (startDate == null) "UTC" else TimeZone.getDefault().id
                    // A missing start means an all-day event from UTC midnight of today's local
                    // date to the next midnight; otherwise a missing end means one minute after
                    // the start: a start of 1,000,000 gives an end of 1,060,000.
                    val startDateTime = startDate?.time ?: Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        val today = Calendar.getInstance()
                        clear()
                        set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                    }.timeInMillis
                    val endDateTime = endDate?.time ?: (startDateTime + if (startDate == null) 86400000 else 60000)

                    val dateFormat = DateFormat.getDateTimeInstance()
                    val formattedStart = dateFormat.format(startDateTime)
                    val formattedEnd = dateFormat.format(endDateTime)

                    val values = ContentValues().apply {
                        put(CalendarContract.Events.CALENDAR_ID, cal.id)
                        put(CalendarContract.Events.TITLE, title)
                        notesUser?.let { user ->
                            put(CalendarContract.Events.DESCRIPTION, context.resources.getString(R.string.event_added_from_task, user.name))
                        }
                        // A timed event is stored in the device's current default time zone.
                        put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
                        put(CalendarContract.Events.DTSTART, startDateTime)
                        put(CalendarContract.Events.DTEND, endDateTime)
                        put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED)

                        // Handle all-day events properly
                        if (startDate == null) {
                            // A null start date marks the event all-day, from the UTC midnight
                            // set above.
                            put(CalendarContract.Events.ALL_DAY, true)
                        } else {
                            put(CalendarContract.Events.ALL_DAY, false)
                        }

                        // Add reminder if specified
                        if (reminderOffset >= 0) {
                            put(CalendarContract.Events.HAS_ALARM, true)
                        } else {
                            put(CalendarContract.Events.HAS_ALARM, false)
                        }
                    }

                    // Insert the event as the sync adapter of the calendar's account
                    val uri: Uri = CalendarContract.Events.CONTENT_URI.buildUpon()
                        .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                        .appendQueryParameter("account_name", cal.accountName)
                        .appendQueryParameter("account_type", cal.accountType)
                        .build()

                    // The last segment of the returned URI is the new event id, which the reminder
                    // row needs.
                    val insertedEvent = context.contentResolver.insert(uri, values)

                    // After inserting the event
                    if (reminderOffset >= 0) {
                        // If we have a reminder, we need to insert it into the reminders table
                        val eventId = insertedEvent?.lastPathSegment?.toLongOrNull()
                        // Integer division truncates: 90,000 ms gives 1 minute, and anything under
                        // 60,000 gives 0.
                        val minutes =
                            reminderOffset / 60000  // Convert milliseconds to minutes
                        val reminderValues = ContentValues().apply {
                            put(CalendarContract.Reminders.EVENT_ID, eventId)
                            put(
                                CalendarContract.Reminders.METHOD,
                                CalendarContract.Reminders.METHOD_ALERT
                            )
                            put(CalendarContract.Reminders.MINUTES, minutes)
                        }
                        val reminderUri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
                    }

                    // Explicitly request a sync for this account
                    val account = Account(cal.accountName, cal.accountType)
                    // A manual sync ignores backoff and the account's auto-sync setting, so the
                    // new event is pushed promptly.
                    val extras = Bundle().apply {
                        putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                    }
                    ContentResolver.requestSync(account, CalendarContract.AUTHORITY, extras)

                    val eventId = insertedEvent?.lastPathSegment?.toLongOrNull()
                }
            }
        }
    }
}
