/*
 * Static helpers for the chat screen and its storage. describeChatMessage turns a ChatMessage into
 * one display line built from localized string resources, and it calls nameWithSelfTag to render
 * member names. The other methods stand alone: copying byte arrays, removing Room FTS sync
 * triggers from a SQLite database, debug-only exceptions, character interleaving, building map
 * marker descriptors and finding toolbar TextViews. The only shared state is the debugMode flag,
 * which decides whether the two throwIfDebug methods throw. No method needs another to be called
 * first.
 */
package app.chat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import model.UnitSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ChatUtils {

    /**
     * Volatile so a change made on one thread is seen by all others. While it stays false, both
     * throwIfDebug methods return without doing anything.
     */
    public static volatile boolean debugMode = false;

	/**
	 * Chooses a template by message type. Most member events build "member" + name + event text,
	 * joined by single spaces. When isSelf is true, many types use a dedicated wording that leaves
	 * out the name. Every case that reads getUser() needs a non-null user. Types without a case of
	 * their own fall through to the message's own text.
	 */
	public static String describeChatMessage(Context context, ChatMessage message) {
        String msgText = "";

        switch (message.getMessageType()) {
            case TYPE_NEW_MEMBER:	{
                String userName = message.getUser().getName();
                // Only the new-member case gives an empty or null name its own sentence. The other
                // cases rely on nameWithSelfTag, which puts the no_name string in place of an
                // empty name.
                if (userName == null || userName.isEmpty()) {
                    msgText = context.getString(R.string.a_chat_msg_withoutname_new_member);
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_new_member);
                }
                break;
            } case TYPE_EXIT_MEMBER: {
                String userName = message.getUser().getName();
                msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_left_member);
                break;
            } case TYPE_PANIC: {
                String userName = message.getUser().getName();
                // The sender's own panic gets a first-person string, so the name is not shown.
                if (message.isSelf()) {
                    msgText = context.getString(R.string.a_chat_msg_panic_signal_member_self);
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_panic_signal_member);
                }
                break;
            } case TYPE_RES_PANIC: {
                String userName = message.getUser().getName();
                msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_res_panic_signal_member);
                break;
            } case TYPE_PLACE_ARRIVE: {
                String userName = message.getUser().getName();
                String placeName = message.getPlaceName();
                boolean isMine = message.isSelf();
                // Both place cases pass isMine to nameWithSelfTag, so the sender's own arrival or
                // departure still shows their name with the self tag. Other cases pass false.
                // placeName is appended exactly as stored.
                msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, isMine)  + " " + context.getString(R.string.a_chat_msg_arrive_to_place) + " " + placeName;
                break;
            } case TYPE_PLACE_LEFT: {
                String userName = message.getUser().getName();
                String placeName = message.getPlaceName();
                boolean isMine = message.isSelf();
                msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, isMine) + " " + context.getString(R.string.a_chat_msg_left_place) + " " + placeName;
                break;
            } case TYPE_HIGH_SPEED: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                // The speed is held in km/h. For non-metric units it is divided by 1.609 and cast
                // to int, which truncates. For example, 100 becomes 62.15 and then 62 mph, shown
                // with the mph label.
                int speed = message.getMetricSpeed();
                boolean isMetric = message.getUnit() == UnitSystem.METRIC;
                if (isMine) {
                    msgText = context.getString(R.string.item_notify_speed_1_self) + " " + (isMetric ? speed : (int)(speed / 1.609f)) + " " + (isMetric ? context.getString(R.string.speed_kmh) : context.getString(R.string.speed_mph));
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.item_notify_speed_1) + " " + (isMetric ? speed : (int)(speed / 1.609f)) + " " + (isMetric ? context.getString(R.string.speed_kmh) : context.getString(R.string.speed_mph));
                }
                break;
            } case TYPE_VERY_HIGH_SPEED: {
                String userName = message.getUser().getName();
                // Same unit conversion and truncation as the high-speed case, but with the
                // second-level speed strings.
                int speed = message.getMetricSpeed();
                boolean isMetric = message.getUnit() == UnitSystem.METRIC;
                boolean isMine = message.isSelf();
                if (isMine) {
                    msgText = context.getString(R.string.item_notify_speed_2_self) + " " + (isMetric ? speed : (int)(speed / 1.609f)) + " " + (isMetric ? context.getString(R.string.speed_kmh) : context.getString(R.string.speed_mph));
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.item_notify_speed_2) + " " + (isMetric ? speed : (int)(speed / 1.609f)) + " " + (isMetric ? context.getString(R.string.speed_kmh) : context.getString(R.string.speed_mph));
                }
                break;
            } case TYPE_CRASH: {
                // The crash, task-notification and missed-call texts are fixed strings that ignore
                // the sender and isSelf.
                msgText = context.getString(R.string.item_notify_crash);
                break;
            } case TYPE_NEW_TASK: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                if (isMine) {
                    // All four task cases end their text with a colon. The self variants use a
                    // first-person string instead of the sender's name.
                    msgText = context.getString(R.string.a_chat_msg_task_new_self) + ":";
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_task_new) + ":";
                }
                break;
            } case TYPE_REMOVE_TASK: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                if (isMine) {
                    msgText = context.getString(R.string.a_chat_msg_task_remove_self) + ":";
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_task_remove) + ":";
                }
                break;
            } case TYPE_REOPEN_TASK: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                if (isMine) {
                    msgText = context.getString(R.string.a_chat_msg_task_reopen_self) + ":";
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_task_reopen) + ":";
                }
                break;
            } case TYPE_COMPLETE_TASK: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                if (isMine) {
                    msgText = context.getString(R.string.a_chat_msg_task_complete_self) + ":";
                } else {
                    msgText = context.getString(R.string.a_chat_msg_member) + " " + nameWithSelfTag(context, userName, false) + " " + context.getString(R.string.a_chat_msg_task_complete) + ":";
                }
                break;
            } case TYPE_TASK_NOTIFICATION: {
                msgText = context.getString(R.string.a_task_msg_notification);
                break;
            } case TYPE_MISSED_CALL: {
                msgText = context.getString(R.string.a_chat_msg_missed_call);
                break;
            } default: {
                msgText = message.getText();
                break;
            }
        }

        return msgText;
    }

    /**
     * If the name already contains the localized self_name string, it is returned unchanged, so
     * the tag is never added twice. Otherwise a null or empty name becomes no_name, and "
     * (self_name)" is appended when self is true. For example, "X" with self true gives "X
     * (self_name)", and null with self false gives the no_name text. The null test comes first so
     * contains is never called on null.
     */
    public static String nameWithSelfTag(Context context, String name, boolean self) {
        String selfTag = self ? " (" + context.getString(R.string.self_name) + ")" : "";
        return name ==null || !name.contains(context.getString(R.string.self_name))
                ? (!TextUtils.isEmpty(name) ? name : context.getString(R.string.no_name)) + selfTag
                : name;
    }
	
    /**
     * Treats null the same as an empty collection.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A null input returns a new zero-length array, so callers never receive null. A non-null
     * input returns a fresh copy, so changes to the result do not affect the caller's array.
     */
    public static byte[] cloneBytes(byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        } else {
            return bytes.clone();
        }
    }

    /**
     * First collects every trigger name from sqlite_master, closing the cursor in finally even if
     * reading fails. Only afterwards does it drop the triggers whose names start with the Room FTS
     * content-sync prefix, so no DROP runs while the query cursor is still open. Other triggers
     * are left alone.
     */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            for (; cursor.moveToNext(); ) {
                arrayList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        Iterator<String> itr = arrayList.iterator();
        while (itr.hasNext()) {
            String triggerName = itr.next();
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps the statement from failing if the trigger has already gone, so
                // repeated calls do no harm.
                db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    /**
     * Throws IllegalStateException only in debug mode. Otherwise the call returns without doing
     * anything.
     */
    public static void throwIfDebug(Exception inputArgument) {
        if (debugMode) {
            throw new IllegalStateException(String.format("", inputArgument));
        }
    }

    /**
     * Works the same way as throwIfDebug and also takes a class name. It throws only when
     * debugMode is true.
     */
    public static void throwIfDebugWithMessage(String className, Throwable throwable) {
        if (debugMode) {
            throw new IllegalStateException(String.format("", className, throwable));
        }
    }

    /**
     * Takes characters alternately from the first string and the second, starting with the first.
     * The first string must be the same length as the second or exactly one character longer, or
     * an IllegalArgumentException is thrown. For example, "ace" with "bd" gives "abcde", and "ab"
     * with "12" gives "a1b2".
     */
    public static String interleave(String interleavedString, String separator) {
        final int diff = interleavedString.length() - separator.length();

        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        // The combined length is the exact size of the result, so the builder never has to grow.
        final int expectedLength = interleavedString.length() + separator.length();

        final StringBuilder sb = new StringBuilder(expectedLength);

        for (int i = 0; i < interleavedString.length(); i++) {
            sb.append(interleavedString.charAt(i));
            // This guard only matters on the last loop pass when the first string is one character
            // longer, because there is no separator character left at that index.
            if (separator.length() > i) {
                sb.append(separator.charAt(i));
            }
        }

        return sb.toString();
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Checks for null here so a missing image fails at once with a clear message, before
        // reaching the maps factory.
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return BitmapDescriptorFactory.fromBitmap(image);
    }

    public static BitmapDescriptor hueToDescriptor(float hue) {
        // Gives the default map marker tinted to the given hue, which the maps library reads as
        // degrees from 0 to 360.
        return BitmapDescriptorFactory.defaultMarker(hue);
    }

    /**
     * Looks only at the toolbar's direct children, so TextViews nested deeper are not found.
     * TextUtils.equals compares the text content and accepts null, so a null text matches views
     * whose text is null. The result can be empty but is never null, and it keeps the child order.
     */
    public static ArrayList<TextView> findTextViews(Toolbar appbar, final CharSequence text) {
        final ArrayList<TextView> outViews = new ArrayList<>();
        View v;
        for (int i = 0; i < appbar.getChildCount(); i++) {
            v = appbar.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;

                if (TextUtils.equals(tv.getText(), text)) {
                    outViews.add(tv);
                }
            }
        }
        return outViews;
    }
}
