/*
 * Stores PurchaseInfo as default Gson JSON and restores it. Null is returned both for a null
 * column and for text Gson cannot parse.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import com.billing.PurchaseInfo;
import com.google.gson.Gson;

public class PurchaseInfoConverter {
    @TypeConverter
    public static PurchaseInfo fromString(String value) {
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();

            // Parse failures are swallowed without logging, so a corrupt row reads the same as a
            // null column and callers cannot tell the two apart.
            try {
                return gson.fromJson(value, PurchaseInfo.class);
            } catch (Exception ex) {
                // stored value could not be parsed
                return null;
            }
        }
    }

    @TypeConverter
    public static String toString(PurchaseInfo obj) {
        if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(obj);
        }
    }
}
