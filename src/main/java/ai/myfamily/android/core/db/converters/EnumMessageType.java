package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.MessageType;

public class EnumMessageType {
    /**
     * Stores the type's code; a null type is stored as -1 and reads back as null.
     */
    @TypeConverter
    public static byte toByte(MessageType type) {
        return type == null ? -1 : type.getVal();
    }

    @TypeConverter
    public static MessageType toType(byte value) {
        for (MessageType type : MessageType.values()) {
            if (type.getVal() == value) {
                return type;
            }
        }
        return null;
    }
}
