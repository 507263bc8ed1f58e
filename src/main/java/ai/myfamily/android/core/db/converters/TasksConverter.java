/*
 * Persists a list of Task objects as a JSON array. Writing uses a Gson with a fixed date pattern.
 * Reading tries that pattern first; if it throws, it logs and retries with a default Gson, so
 * lists whose dates fit another format still load.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.model.Task;

import android.util.Log;

import androidx.room.TypeConverter;

import app.common.NotificationHelper;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class TasksConverter {
    private static final String TAG = "TasksConverter";

    @TypeConverter
    public static List<Task> fromString(String value) {
        if (value == null) {
            // A null column reads as an empty list, but toString turns a null list into null, so a
            // null list comes back empty after a round trip.
            return new ArrayList<>();
        } else {
            List<Task> tasks = null;
            try {
                GsonBuilder gson = new GsonBuilder();
                gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson1 = gson.create();
                tasks = gson1.fromJson(value, TypeToken.getParameterized(List.class, Task.class).getType());
            } catch (Exception ex) {
                NotificationHelper.log(Log.DEBUG, TAG, "fromString: Old date format");
                NotificationHelper.logWarning(TAG, ex);
                // If both attempts fail, tasks is still null and null is returned, unlike the
                // empty list given for a null column.
                try {
                    Gson gson2 = new Gson();
                    tasks = gson2.fromJson(value, TypeToken.getParameterized(List.class, Task.class).getType());
                } catch (Exception ex2) {
                    NotificationHelper.logWarning(TAG, ex2);
                }
            }
            return tasks;
        }
    }

    @TypeConverter
    public static String toString(List<Task> obj) {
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
