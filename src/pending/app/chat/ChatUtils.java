package app.chat;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;

import cache.Cacheable;

import checks.Checks;

import widget.coordinator.ViewComparator;

import dynamic.BitmapDescriptorInterface;
import dynamic.BitmapDescriptorStub;

import mapsbinder.BitmapFactoryRemote;

import mapsinternal.BitmapFactoryInterface;
import mapsinternal.BitmapFactoryProxy;
import mapsinternal.ParcelBitmapWriter;

import mapsmodel.BitmapDescriptor;

import model.UnitSystem;

import pool.ObjectPool;

import sqlite.SupportSQLiteDatabase;

import util.StringHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import volley.CacheEntry;
import volley.NetworkResponse;
import volley.VolleyLog;

public abstract class ChatUtils implements Cacheable {

    public static volatile boolean debugMode = false;
    public static BitmapFactoryInterface bitmapFactory;
    public static CopyOnWriteArrayList listeners;

    public static final ViewComparator cache = new ViewComparator(10);
    public static final ObjectPool pool = new ObjectPool(2);

	public static CacheEntry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        if (headers == null) {
            return null;
        }

        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
						// malformed value is ignored
					}
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
						// malformed value is ignored
					}
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        long lastModified = 0;
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        serverEtag = headers.get("ETag");

        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : (softExpire + staleWhileRevalidate * 1000);
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;

        return entry;
    }
	
	public static String parseCharset(Map<String, String> headers) {
        if (headers != null) {
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                String[] params = contentType.split(";", 0);
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split("=", 0);
                    if (pair.length == 2) {
                        if (pair[0].equals("charset")) {
                            return pair[1];
                        }
                    }
                }
            }
        }
        return "utf-8";
    }
	
	public static long parseHttpDate(String dateStr) {
        try {
            DateFormat format = new SimpleDateFormat("",
                    Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            if ("0".equals(dateStr) || "-1".equals(dateStr)) {
                VolleyLog.v("Unable to parse dateStr: %s, falling back to 0", dateStr);
            } else {
                Log.e("Volley", VolleyLog.buildMessage("Unable to parse dateStr: %s, falling back to 0",
                        dateStr), e);
            }
            return 0;
        }
    }
	
	public static String describeChatMessage(Context context, ChatMessage message) {
        String msgText = "";

        switch (message.getMessageType()) {
            case TYPE_NEW_MEMBER:	{
                String userName = message.getUser().getName();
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
                msgText = context.getString(R.string.item_notify_crash);
                break;
            } case TYPE_NEW_TASK: {
                String userName = message.getUser().getName();
                boolean isMine = message.isSelf();
                if (isMine) {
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

    public static String nameWithSelfTag(Context context, String name, boolean self) {
        String selfTag = self ? " (" + context.getString(R.string.self_name) + ")" : "";
        return name ==null || !name.contains(context.getString(R.string.self_name))
                ? StringHelper.concat(new StringBuilder(), (!TextUtils.isEmpty(name) ? name : context.getString(R.string.no_name)), selfTag)
                : name;
    }
	
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static byte[] cloneBytes(byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        } else {
            return bytes.clone();
        }
    }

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
                db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    public static void throwIfDebug(Exception inputArgument) {
        if (debugMode) {
            throw new a0_2(String.format("", inputArgument));
        }
    }

    public static void throwIfDebugWithMessage(String className, Throwable throwable) {
        if (debugMode) {
            throw new a0_2(String.format("", className, throwable));
        }
    }

    public static String interleave(String interleavedString, String separator) {
        final int diff = interleavedString.length() - separator.length();

        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        final int expectedLength = interleavedString.length() + separator.length();

        final StringBuilder sb = new StringBuilder(expectedLength);

        for (int i = 0; i < interleavedString.length(); i++) {
            sb.append(interleavedString.charAt(i));
            if (separator.length() > i) {
                sb.append(separator.charAt(i));
            }
        }

        return sb.toString();
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        } else {
            try {
                BitmapFactoryInterface factory = ChatUtils.bitmapFactory;
                Checks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
                BitmapFactoryRemote remote = (BitmapFactoryProxy) factory;
                Parcel data = remote.obtainAndWriteInterfaceToken();
                ParcelBitmapWriter.writeParcelable(data, image);
                Parcel reply = remote.transactAndReadException(data, 6);
                BitmapDescriptorInterface wrapper = BitmapDescriptorStub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return new BitmapDescriptor(wrapper);
            } catch (RemoteException e) {
                throw new a0_2(e);
            }
        }
    }

    public static BitmapDescriptor hueToDescriptor(float hue) {
        try {
            BitmapFactoryInterface factory = ChatUtils.bitmapFactory;
            Checks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            BitmapFactoryRemote remote = (BitmapFactoryProxy) factory;
            Parcel data = remote.obtainAndWriteInterfaceToken();
            data.writeFloat(hue);
            Parcel reply = remote.transactAndReadException(data, 5);
            BitmapDescriptorInterface wrapper = BitmapDescriptorStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new BitmapDescriptor(wrapper);
        } catch (RemoteException e) {
            throw new a0_2(e);
        }
    }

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
