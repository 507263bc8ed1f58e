/*
 * Declares a suspending call that adds a task as an event to the calendars with the given ids.
 */
package net.ixvilix.android.task.domain.api

import java.util.Date
import net.ixvilix.android.task.domain.model.User

interface CalendarSyncManager {
    suspend fun addTaskToCalendars(startDate: Date?, endDate: Date?, title: String, reminderOffset: Long, notesUser: User?, calendarIds: List<Long>)
}
