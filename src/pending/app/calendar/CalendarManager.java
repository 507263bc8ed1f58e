package app.calendar;

import android.content.Context;

import checks.NullChecks;

/**
 * Holds the Context that the event-insert coroutine uses for resources and the content resolver.
 */
public final class CalendarManager {
    public final Context context;

    public CalendarManager(Context context) {
        NullChecks.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
