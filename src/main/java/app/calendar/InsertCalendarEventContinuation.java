/*
 * Coroutine body that turns a Task into an event in the Android calendar provider, inserting it as
 * a sync adapter for the chosen CalendarItem's account. invokeSuspend first works out the start
 * and end times, then fills ContentValues and inserts the event. When the task has a positive
 * notification interval it also adds one alert reminder. It then forces a sync of the account and
 * returns the new event id parsed from the returned URI, or null. The provider calls block the
 * invoking thread; CalendarManager calls invokeSuspend directly, while create and invoke build a
 * fresh instance for each coroutine launch.
 */
package app.calendar;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Task;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;

import app.common.NotificationHelper;

import app.bluetooth.BinaryFunction;

import app.util2.AppUtils;

import java.text.DateFormat;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class InsertCalendarEventContinuation extends SuspendLambda implements BinaryFunction {
    public final Task task;
    public final CalendarManager this$0;
    public final CalendarItem calendar;
    public final String ownerId;

    public InsertCalendarEventContinuation(CalendarItem calendarItem, CalendarManager calendarManager, Task task, String ownerId, Continuation completion) {
        super(2, completion);
        this.task = task;
        this.this$0 = calendarManager;
        this.calendar = calendarItem;
        this.ownerId = ownerId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy carries the same calendar, manager, task and ownerId, so a relaunched coroutine
        // inserts the same event.
        return new InsertCalendarEventContinuation(this.calendar, this.this$0, this.task, this.ownerId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InsertCalendarEventContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // This stays null unless the inserted event's URI ends in a segment that parses as a long.
        Long result = null;
        long startInMillis;
        long endInMillis;
        // Throws if $result carries a failure; a Unit result passes through.
        ResultKt.throwOnFailure($result);
        // The local zone id applies to timed events and is replaced by "UTC" in the all-day
        // branch.
        String timezone = TimeZone.getDefault().getID();
        Date startDate = this.task.startDate;
        if (startDate != null) {
            startInMillis = startDate.getTime();
        } else {
            // without a start date the event begins at midnight of the current day
            long currentTime = System.currentTimeMillis();
            Calendar calStart = Calendar.getInstance();
            calStart.setTimeInMillis(currentTime);
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.clear();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. After clear() the time
            // of day is zero, so this is UTC midnight of today's local date, as all-day events require.
            cal.set(calStart.get(1), calStart.get(2), calStart.get(5));
            startInMillis = cal.getTimeInMillis();
            timezone = "UTC";
        }
        Date endDate = this.task.endDate;
        if (endDate != null) {
            endInMillis = endDate.getTime();
        } else {
            // The end defaults to one day minus one millisecond after the start; for example, a
            // start of 0 gives an end of 86399999.
            endInMillis = (86400000 + startInMillis) - 1;
        }
        Format format = DateFormat.getDateTimeInstance();
        NotificationHelper.log(Log.DEBUG, "CalendarManager", "insertEvent: " + format.format(new Long(startInMillis)) + ", " + format.format(new Long(endInMillis)));
        ContentValues values = new ContentValues();
        long calendarId = this.calendar.calendarId;
        values.put("calendar_id", new Long(calendarId));
        values.put("title", this.task.text);
        CharSequence charSequence = this.task.executeLogin;
        // A description is added only when executeLogin is non-empty. Its text comes from a string
        // resource filled with the name that AppUtils resolves for ownerId.
        if (charSequence != null && charSequence.length() != 0) {
            values.put("description", this.this$0.context.getResources().getString(R.string.calendar_description, AppUtils.getNameOrDefault(this.this$0.context, this.ownerId)));
        }
        values.put("eventTimezone", timezone);
        values.put("dtstart", new Long(startInMillis));
        values.put("dtend", new Long(endInMillis));
        // In CalendarContract, status 1 is STATUS_CONFIRMED.
        values.put("eventStatus", new Integer(1));
        // The event is all-day exactly when the task has no start date, which matches the
        // UTC-midnight start computed above.
        values.put("allDay", Boolean.valueOf(this.task.startDate == null));
        values.put("hasAlarm", Boolean.valueOf(this.task.notificationInterval > 0));
        Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(EVENTS_URI, "CONTENT_URI");
        // The calendar provider requires account_name and account_type on URIs that use
        // caller_is_syncadapter, so both come from the target calendar.
        Uri uri = EVENTS_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", this.calendar.accountName).appendQueryParameter("account_type", this.calendar.accountType).build();
        Intrinsics.checkNotNullExpressionValue(uri, "uri.buildUpon()\n        \u2026ndar.accountType).build()");
        Uri eventURI = this.this$0.context.getContentResolver().insert(uri, values);
        if (this.task.notificationInterval > 0) {
            String lastPathSegment;
            // eventId is null if the insert returned null or the last segment is not numeric. The
            // reminder is still inserted in that case, with a null event_id.
            Long eventId = (eventURI == null || (lastPathSegment = eventURI.getLastPathSegment()) == null) ? null : StringsKt.toLongOrNull(lastPathSegment);
            // Integer division turns milliseconds into minutes; for example, 900000 gives 15, and
            // any interval below 60000 gives 0.
            long notificationMinutes = this.task.notificationInterval / 60000;
            ContentValues reminderValues = new ContentValues();
            reminderValues.put("event_id", eventId);
            // Reminder method 1 is METHOD_ALERT in CalendarContract.
            reminderValues.put("method", new Integer(1));
            reminderValues.put("minutes", new Long(notificationMinutes));
            this.this$0.context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
        }
        Account account = new Account(this.calendar.accountName, this.calendar.accountType);
        Bundle extras = new Bundle();
        extras.putBoolean("force", true);
        // The forced sync is requested even when the event insert returned null.
        ContentResolver.requestSync(account, CalendarContract.Calendars.CONTENT_URI.getAuthority(), extras);
        if (eventURI != null) {
            String lastPathSegment = eventURI.getLastPathSegment();
            if (lastPathSegment != null) {
                result = StringsKt.toLongOrNull(lastPathSegment);
            }
        }
        return result;
    }
}
