package app.calendar;

import ai.myfamily.android.core.model.Task;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Context that the event-insert coroutine uses for resources and the content resolver.
 */
public final class CalendarManager {
    public final Context context;

    public CalendarManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Inserts the task as an event of the calendar (see InsertCalendarEventContinuation) on the
     * calling thread and returns the event id, or null.
     */
    public final Long addTaskToAvailableCalendars(CalendarItem calendar, Task task, String ownerName) {
        return (Long) new InsertCalendarEventContinuation(calendar, this, task, ownerName, null).invokeSuspend(Unit.INSTANCE);
    }
}
