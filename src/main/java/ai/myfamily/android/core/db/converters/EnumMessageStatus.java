/*
 * Stores MessageStatus as its getVal string and restores it by comparing the stored text against
 * each of the four statuses.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.MessageStatus;

public class EnumMessageStatus {
    @TypeConverter
    public static String toString(MessageStatus i) {
        return i.getVal();
    }

    @TypeConverter
    public static MessageStatus toType(String i) {
        // STATUS_CREATED is the fallback, so any unmatched string reads back as STATUS_CREATED.
        // The stored string must not be null, because equals is called on it.
        MessageStatus rv = MessageStatus.STATUS_CREATED;

        if (i.equals(MessageStatus.STATUS_CREATED.getVal())) {
            rv = MessageStatus.STATUS_CREATED;
        }

        if (i.equals(MessageStatus.STATUS_SENT.getVal())) {
            rv = MessageStatus.STATUS_SENT;
        }

        if (i.equals(MessageStatus.STATUS_DELIVERED.getVal())) {
            rv = MessageStatus.STATUS_DELIVERED;
        }

        if (i.equals(MessageStatus.STATUS_READ.getVal())) {
            rv = MessageStatus.STATUS_READ;
        }

        return rv;
    }
}
