/*
 * Converts UserType to its getVal string and back, defaulting to HUMAN.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.UserType;

public class EnumUserType {
    @TypeConverter
    public static String toString(UserType i) {
        return i.getVal();
    }

    @TypeConverter
    public static UserType toType(String i) {
        // An unmatched string yields HUMAN. Passing null throws, because i.equals is called.
        UserType rv = UserType.HUMAN;

        if (i.equals(UserType.HUMAN.getVal())) {
            rv = UserType.HUMAN;
        }

        if (i.equals(UserType.ANIMAL.getVal())) {
            rv = UserType.ANIMAL;
        }

        if (i.equals(UserType.WEAR.getVal())) {
            rv = UserType.WEAR;
        }

        return rv;
    }
}
