/*
 * Adds one task as an event to each listed calendar, one at a time on the IO dispatcher, logs each
 * returned event id, then reports success once on the main dispatcher. With an empty list, the
 * callback is never called.
 */
package app.calendar

import ai.myfamily.android.core.model.Task
import android.util.Log
import app.common.NotificationHelper
import app.util2.CompletionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddTaskToCalendars(
    private val calendars: List<CalendarItem>,
    private val repository: CalendarManager,
    private val task: Task,
    private val title: String?,
    private val callback: CompletionListener,
) {
    suspend operator fun invoke() {
        // Добавляем задачу в каждый календарь в фоновом потоке
        calendars.forEach { calendar ->
            val eventId = withContext(Dispatchers.IO) {
                // Calls run in order. An exception here leaves withContext, so later calendars and
                // the callback are skipped.
                repository.addTaskToAvailableCalendars(calendar, task, title)
            }
            NotificationHelper.log(Log.DEBUG, "CalendarManager", "addTaskToAvailableCalendars: ${calendar.calendarId} - $eventId")
        }

        // Сообщаем о завершении в главном потоке
        if (calendars.isNotEmpty()) withContext(Dispatchers.Main) { callback.onComplete(true) }
    }
}
