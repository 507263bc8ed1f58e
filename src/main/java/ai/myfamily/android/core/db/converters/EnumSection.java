/*
 * Stores Section as its getVal string and restores it by comparing the text against each checked
 * section.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import model.Section;

public class EnumSection {
    @TypeConverter
    public static String toString(Section i) {
        return i.getVal();
    }

    @TypeConverter
    public static Section toType(String i) {
        // GROUPS has no check of its own. It is the value kept whenever the string matches none of
        // MAP, CHAT, TASKS, SETTINGS, ONBOARD or MEMBERS. The string must be non-null.
        Section rv = Section.GROUPS;

        if (i.equals(Section.MAP.getVal())) {
            rv = Section.MAP;
        }

        if (i.equals(Section.CHAT.getVal())) {
            rv = Section.CHAT;
        }

        if (i.equals(Section.TASKS.getVal())) {
            rv = Section.TASKS;
        }

        if (i.equals(Section.SETTINGS.getVal())) {
            rv = Section.SETTINGS;
        }

        if (i.equals(Section.ONBOARD.getVal())) {
            rv = Section.ONBOARD;
        }

        if (i.equals(Section.MEMBERS.getVal())) {
            rv = Section.MEMBERS;
        }

        return rv;
    }
}
