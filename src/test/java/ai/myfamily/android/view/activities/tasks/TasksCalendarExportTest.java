package ai.myfamily.android.view.activities.tasks;

import static ai.myfamily.android.view.activities.tasks.TasksScreen.addTask;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.await;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickDateRange;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.pickReminder;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.row;
import static ai.myfamily.android.view.activities.tasks.TasksScreen.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Task;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ixvilix.android.task.domain.impl.CalendarSyncManagerImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** Export of a task to the device calendar (CalendarContract), with and without the calendar permission. */
@RunWith(RobolectricTestRunner.class)
public class TasksCalendarExportTest {
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void deviceCalendar() {
        DeviceCalendar.events.clear();
        DeviceCalendar.reminders.clear();
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Test
    public void exportsTaskToCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        TasksActivity activity = TasksScreen.open();
        addTask(activity, "Pay bills");
        View calendarButton = row(activity, 0).findViewById(R.id.img_add_calendar);
        assertEquals(View.VISIBLE, calendarButton.getVisibility());

        calendarButton.performClick();
        await("event in the calendar", () -> DeviceCalendar.events.size() == 1);
        ContentValues event = DeviceCalendar.events.get(0);
        assertEquals("Pay bills", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // no date range: an all-day event
        assertEquals(Boolean.TRUE, event.getAsBoolean(CalendarContract.Events.ALL_DAY));
        assertTrue(DeviceCalendar.reminders.isEmpty());
        Task task = stored(activity).getEnabledTasks().get(0);
        await("marked exported", () -> stored(activity).getCalendarSyncedTasks().contains(task.taskId));
        await("button hidden", () -> row(activity, 0).findViewById(R.id.img_add_calendar).getVisibility() == View.GONE);
    }

    @Test
    public void allDayEventLandsOnTodayInUtc() {
        // east of Greenwich, local midnight is still the previous day in UTC
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
            TasksActivity activity = TasksScreen.open();
            addTask(activity, "Pay bills");
            Calendar today = Calendar.getInstance();
            row(activity, 0).findViewById(R.id.img_add_calendar).performClick();
            await("event in the calendar", () -> DeviceCalendar.events.size() == 1);
            ContentValues event = DeviceCalendar.events.get(0);
            assertEquals(Boolean.TRUE, event.getAsBoolean(CalendarContract.Events.ALL_DAY));
            // an all-day event is kept in UTC, from the midnight that starts its date
            assertEquals("UTC", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            assertEquals(today.get(Calendar.YEAR), start.get(Calendar.YEAR));
            assertEquals(today.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, start.get(Calendar.MINUTE));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void taskWithoutDateSyncsAsAllDayEventToday() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        CalendarSyncManagerImpl manager = new CalendarSyncManagerImpl(RuntimeEnvironment.getApplication());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                manager.addTaskToCalendars(null, null, "Pay bills", -1L, null, Collections.singletonList(7L), done));
        ContentValues event = DeviceCalendar.events.get(0);
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(start.getTimeInMillis(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(start.getTimeInMillis() + 86400000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("UTC", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
    }

    @Test
    public void exportWaitsForCalendarPermission() {
        TasksActivity activity = TasksScreen.open();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // a date turns the calendar switch on; the task is exported when it is added
        pickDateRange(activity, tomorrow, 10, 11);
        assertTrue(activity.binding6.calendarSwitch.isChecked());
        pickReminder(activity, 2);
        addTask(activity, "Dentist");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertArrayEquals(CALENDAR, request.requestedPermissions);

        assertEquals(View.GONE, activity.binding.slidingFrame.getVisibility());
        // denied: nothing is written, the screen explains how to allow it in the settings
        activity.onRequestPermissionsResult(12, CALENDAR, new int[] {-1, -1});
        await("denied", () -> true);
        assertTrue(DeviceCalendar.events.isEmpty());
        assertEquals(View.VISIBLE, activity.binding.slidingFrame.getVisibility());

        // asked again from the task's calendar button, and allowed
        row(activity, 0).findViewById(R.id.img_add_calendar).performClick();
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
        activity.onRequestPermissionsResult(12, CALENDAR, new int[] {0, 0});
        await("event in the calendar", () -> DeviceCalendar.events.size() == 1);
        ContentValues event = DeviceCalendar.events.get(0);
        Task task = stored(activity).getEnabledTasks().get(0);
        assertEquals("Dentist", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(task.startDate.getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(task.endDate.getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(Boolean.FALSE, event.getAsBoolean(CalendarContract.Events.ALL_DAY));
        // the reminder goes with it: 30 minutes before, on the new event
        await("reminder in the calendar", () -> DeviceCalendar.reminders.size() == 1);
        assertEquals(30L, (long) DeviceCalendar.reminders.get(0).getAsLong(CalendarContract.Reminders.MINUTES));
        assertEquals(1L, (long) DeviceCalendar.reminders.get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));
        await("marked exported", () -> stored(activity).getCalendarSyncedTasks().contains(task.taskId));
    }

    /** The device's calendar provider: one calendar the user owns (id 7); events and reminders kept in memory. */
    public static final class DeviceCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("calendars".equals(uri.getLastPathSegment()) && "calendar_access_level = 700".equals(selection)) {
                cursor.addRow(new Object[] {7L, "Family", "me@example.org", "org.example"});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = "events".equals(uri.getLastPathSegment()) ? events : reminders;
            table.add(values);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
