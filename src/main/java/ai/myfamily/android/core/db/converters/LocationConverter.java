/*
 * Persists a Location as JSON text. Writes use a Gson with a fixed date pattern that includes
 * milliseconds and zone. Reads try that same pattern first; if it throws, they log the failure and
 * retry with a default Gson.
 */
package ai.myfamily.android.core.db.converters;

import ai.myfamily.android.core.model.Location;

import android.util.Log;

import androidx.room.TypeConverter;

import app.common.NotificationHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LocationConverter {
    private static final String TAG = "LocationConverter";

    @TypeConverter
    public static Location fromString(String value) {
        if (value == null) {
            return null;
        } else {
            Location l = null;
            try {
                GsonBuilder gson0 = new GsonBuilder();
                // This pattern must stay identical to the one in toString so that stored dates
                // parse back.
                gson0.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gson0.create();
                l = gson.fromJson(value, Location.class);
            } catch (Exception ex) {
                NotificationHelper.log(Log.DEBUG, TAG, "fromString: Old date format");
                NotificationHelper.logWarning(TAG, ex);
                // If the default Gson also fails, l stays null and null is returned, so an
                // unreadable row loads as a missing location instead of throwing.
                try {
                    Gson gson1 = new Gson();
                    l = gson1.fromJson(value, Location.class);
                } catch (Exception ex2) {
                    NotificationHelper.logWarning(TAG, ex2);
                }
            }
            return l;
        }
    }

    @TypeConverter
    public static String toString(Location obj) {
        if (obj == null) {
            return null;
        } else {
            GsonBuilder gson0 = new GsonBuilder();
            gson0.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Gson gson = gson0.create();
            return gson.toJson(obj);
        }
    }
}
