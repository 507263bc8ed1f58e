/*
 * Maps an AbstractUser column to and from JSON text. Writing uses a Gson with a fixed date
 * pattern. Reading first tries that pattern; if parsing throws, it retries with a plain Gson that
 * uses default date handling.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.model.AbstractUser;

import android.util.Log;

import androidx.room.TypeConverter;

import app.common.NotificationHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ChatUserConverter {
    private static final String TAG = "ChatUserConverter";

    @TypeConverter
    public static AbstractUser fromString(String value) {
        if (value == null) {
            return null;
        } else {
            AbstractUser u = null;
            try {
                GsonBuilder gson = new GsonBuilder();
                // This pattern must match the one in toString, because dates written there are
                // parsed back with it.
                gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson1 = gson.create();
                u = gson1.fromJson(value, AbstractUser.class);
            } catch (Exception ex) {
                NotificationHelper.log(Log.DEBUG, TAG, "fromString: Old date format");
                NotificationHelper.logWarning(TAG, ex);
                // This is the fallback parse. If it also throws, the warning is logged and u stays
                // null, so the caller gets null instead of an exception.
                try {
                    Gson gson2 = new Gson();
                    u = gson2.fromJson(value, AbstractUser.class);
                } catch (Exception ex2) {
                    NotificationHelper.logWarning(TAG, ex2);
                }
            }
            return u;
        }
    }

    @TypeConverter
    public static String toString(AbstractUser obj) {
        if (obj == null) {
            return null;
        } else {
            GsonBuilder gson = new GsonBuilder();
            gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Gson gson1 = gson.create();
            return gson1.toJson(obj);
        }
    }
}
