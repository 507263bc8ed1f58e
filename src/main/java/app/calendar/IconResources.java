/*
 * Static registry of drawable resources, built once in the static initializer: a general icon
 * table, place icons, task and event icons, and a small string-keyed logo table. Each table maps
 * an integer or string key to an IconInfo. The getters differ in how they handle unknown keys:
 * getIconInfo falls back to key 0, while the task and place lookups return null. getIconForType
 * translates a MessageType into one of the named int constants, and each of those constants is a
 * key registered in taskIcons.
 */
package app.calendar;

import ai.myfamily.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import model.MessageType;

public abstract class IconResources {
    /**
     * These int constants are keys into taskIcons, not drawable ids. They are assigned inside the
     * static block, which lets them be final without initializers.
     */
    public static final int arriveIcon;
    public static final int exitMemberIcon;
    /**
     * Only this map is created at its declaration, so putIcon can run at the very start of the
     * static block.
     */
    public static final HashMap<Integer, IconInfo> icons = new HashMap<>();
    public static final int leaveIcon;
    /**
     * Keyed by string rather than number. Its two entries are added directly, without a helper
     * method.
     */
    public static final HashMap<String, IconInfo> logos;
    public static final int missedCallIcon;
    public static final int newMemberIcon;
    public static final int newTaskIcon;
    public static final int panicIcon;
    public static final HashMap<Integer, IconInfo> placeIcons;
    public static final int removeTaskIcon;
    public static final HashMap<Integer, IconInfo> taskIcons;
    public static final int taskCompleteIcon;
    public static final int taskReopenIcon;

    static {
        // The icons keys run contiguously from 0 to 35, which the range check in getIconInfo
        // relies on. The drawable names do not follow the key order.
        putIcon(0, R.drawable.ic_icon_32);
        putIcon(1, R.drawable.ic_icon_33);
        putIcon(2, R.drawable.ic_icon_2);
        putIcon(3, R.drawable.ic_icon_3);
        putIcon(4, R.drawable.ic_icon_5);
        putIcon(5, R.drawable.ic_icon_6);
        putIcon(6, R.drawable.ic_icon_7);
        putIcon(7, R.drawable.ic_icon_8);
        putIcon(8, R.drawable.ic_icon_9);
        putIcon(9, R.drawable.ic_icon_10);
        putIcon(10, R.drawable.ic_icon_11);
        putIcon(11, R.drawable.ic_icon_12);
        putIcon(12, R.drawable.ic_icon_13);
        putIcon(13, R.drawable.ic_icon_14);
        putIcon(14, R.drawable.ic_icon_15);
        putIcon(15, R.drawable.ic_icon_16);
        putIcon(16, R.drawable.ic_icon_17);
        putIcon(17, R.drawable.ic_icon_18);
        putIcon(18, R.drawable.ic_icon_19);
        putIcon(19, R.drawable.ic_icon_20);
        putIcon(20, R.drawable.ic_icon_21);
        putIcon(21, R.drawable.ic_icon_22);
        putIcon(22, R.drawable.ic_icon_23);
        putIcon(23, R.drawable.ic_icon_24);
        putIcon(24, R.drawable.ic_icon_25);
        putIcon(25, R.drawable.ic_icon_26);
        putIcon(26, R.drawable.ic_icon_27);
        putIcon(27, R.drawable.ic_icon_28);
        putIcon(28, R.drawable.ic_icon_29);
        putIcon(29, R.drawable.ic_icon_30);
        putIcon(30, R.drawable.ic_icon_31);
        putIcon(31, R.drawable.ic_icon_1);
        putIcon(32, R.drawable.ic_icon_4);
        putIcon(33, R.drawable.ic_icon_34);
        putIcon(34, R.drawable.ic_icon_35);
        putIcon(35, R.drawable.ic_icon_36);
        // placeIcons must be assigned before the first putPlaceIcon call, because putPlaceIcon
        // dereferences the static field, which is still null until this line runs.
        placeIcons = new HashMap<>();
        putPlaceIcon(0, R.drawable.ic_place_default_home);
        putPlaceIcon(1, R.drawable.ic_place_default_school);
        putPlaceIcon(2, R.drawable.ic_place_default_work);
        putPlaceIcon(3, R.drawable.ic_place_default_sport);
        putPlaceIcon(4, R.drawable.ic_place_default_ambulance);
        putPlaceIcon(5, R.drawable.ic_place_default_police);
        putPlaceIcon(6, R.drawable.ic_place_default_shop);
        putPlaceIcon(7, R.drawable.ic_place_shop);
        putPlaceIcon(8, R.drawable.ic_place_people);
        putPlaceIcon(9, R.drawable.ic_place_park);
        putPlaceIcon(10, R.drawable.ic_place_book);
        putPlaceIcon(11, R.drawable.ic_place_sport);
        putPlaceIcon(12, R.drawable.ic_place_play);
        // Place keys 13 through 48 reuse the same generic drawables that icons maps, but under
        // different keys.
        putPlaceIcon(13, R.drawable.ic_icon_9);
        putPlaceIcon(14, R.drawable.ic_icon_10);
        putPlaceIcon(15, R.drawable.ic_icon_11);
        putPlaceIcon(16, R.drawable.ic_icon_12);
        putPlaceIcon(17, R.drawable.ic_icon_13);
        putPlaceIcon(18, R.drawable.ic_icon_14);
        putPlaceIcon(19, R.drawable.ic_icon_15);
        putPlaceIcon(20, R.drawable.ic_icon_16);
        putPlaceIcon(21, R.drawable.ic_icon_17);
        putPlaceIcon(22, R.drawable.ic_icon_18);
        putPlaceIcon(23, R.drawable.ic_icon_19);
        putPlaceIcon(24, R.drawable.ic_icon_20);
        putPlaceIcon(25, R.drawable.ic_icon_21);
        putPlaceIcon(26, R.drawable.ic_icon_22);
        putPlaceIcon(27, R.drawable.ic_icon_23);
        putPlaceIcon(28, R.drawable.ic_icon_24);
        putPlaceIcon(29, R.drawable.ic_icon_25);
        putPlaceIcon(30, R.drawable.ic_icon_26);
        putPlaceIcon(31, R.drawable.ic_icon_27);
        putPlaceIcon(32, R.drawable.ic_icon_28);
        putPlaceIcon(33, R.drawable.ic_icon_29);
        putPlaceIcon(34, R.drawable.ic_icon_30);
        putPlaceIcon(35, R.drawable.ic_icon_31);
        putPlaceIcon(36, R.drawable.ic_icon_32);
        putPlaceIcon(37, R.drawable.ic_icon_33);
        putPlaceIcon(38, R.drawable.ic_icon_34);
        putPlaceIcon(39, R.drawable.ic_icon_35);
        putPlaceIcon(40, R.drawable.ic_icon_36);
        putPlaceIcon(41, R.drawable.ic_icon_1);
        putPlaceIcon(42, R.drawable.ic_icon_2);
        putPlaceIcon(43, R.drawable.ic_icon_3);
        putPlaceIcon(44, R.drawable.ic_icon_4);
        putPlaceIcon(45, R.drawable.ic_icon_5);
        putPlaceIcon(46, R.drawable.ic_icon_6);
        putPlaceIcon(47, R.drawable.ic_icon_7);
        putPlaceIcon(48, R.drawable.ic_icon_8);
        // Like placeIcons, taskIcons must exist before putTaskIcon runs below.
        taskIcons = new HashMap<>();
        // Each of these values matches a key registered just below, so any result of
        // getIconForType resolves through getTaskIconInfo.
        newMemberIcon = 3;
        exitMemberIcon = 4;
        arriveIcon = 5;
        leaveIcon = 6;
        removeTaskIcon = 7;
        taskCompleteIcon = 8;
        taskReopenIcon = 9;
        newTaskIcon = 10;
        panicIcon = 11;
        missedCallIcon = 12;
        // Keys 0 to 2 have no named constant. Key 0 is also what getIconForType returns for
        // unmatched types.
        putTaskIcon(0, R.drawable.ic_drive);
        putTaskIcon(1, R.drawable.ic_chat_battary);
        putTaskIcon(2, R.drawable.ic_chat_warning);
        putTaskIcon(3, R.drawable.ic_chat_hello);
        putTaskIcon(4, R.drawable.ic_logout);
        putTaskIcon(5, R.drawable.arrive01);
        putTaskIcon(6, R.drawable.leave01);
        putTaskIcon(7, R.drawable.ic_delete);
        putTaskIcon(8, R.drawable.ic_task_complete);
        putTaskIcon(9, R.drawable.ic_task_reopen);
        putTaskIcon(10, R.drawable.ic_tasks3);
        putTaskIcon(11, R.drawable.alarm_button1);
        putTaskIcon(12, R.drawable.ic_voip_incoming_call);
        logos = new HashMap<>();
        // Both logo entries carry id 0, so they can be told apart only by their string key.
        logos.put("rosapteka", new IconInfo(0, R.drawable.ic_rosapteka_logo_mobile));
        logos.put("unifarma", new IconInfo(0, R.drawable.ic_unifarma_logo_mobile));
    }

    public static void putIcon(int id, int iconRes) {
        // A repeated id overwrites the earlier IconInfo.
        icons.put(id, new IconInfo(id, iconRes));
    }

    public static void putTaskIcon(int id, int iconRes) {
        taskIcons.put(id, new IconInfo(id, iconRes));
    }

    public static void putPlaceIcon(int id, int iconRes) {
        // Relies on placeIcons already being assigned, as explained in the static block.
        placeIcons.put(id, new IconInfo(id, iconRes));
    }

    // ids outside 0..35 fall back to the first icon
    public static IconInfo getIconInfo(int id) {
        // Unlike getTaskIconInfo and getPlaceIcon, this lookup never yields null while key 0 is
        // registered, because any out-of-range id is redirected to key 0.
        if (id >= 0) {
            if (id <= 35) {
                return icons.get(id);
            }
        }
        return icons.get(0);
    }

    @Nullable
    public static IconInfo getTaskIconInfo(int id) {
        // Returns null for any id outside 0 to 12, with no fallback.
        return taskIcons.get(id);
    }

    // returns a key into taskIcons, 0 when the type has no own icon
    public static int getIconForType(@NonNull MessageType type) {
        // Switching on an enum throws NullPointerException for a null type. Several types share
        // one icon: TYPE_DIV_INVITE uses the new-member icon, TYPE_TASK_NOTIFICATION uses the
        // completed-task icon, and both panic types use the panic icon.
        switch (type) {
            case TYPE_NEW_MEMBER:
            case TYPE_DIV_INVITE:
                return newMemberIcon;
            case TYPE_PLACE_LEFT:
                return leaveIcon;
            case TYPE_PLACE_ARRIVE:
                return arriveIcon;
            case TYPE_EXIT_MEMBER:
                return exitMemberIcon;
            case TYPE_NEW_TASK:
                return newTaskIcon;
            case TYPE_COMPLETE_TASK:
            case TYPE_TASK_NOTIFICATION:
                return taskCompleteIcon;
            case TYPE_REOPEN_TASK:
                return taskReopenIcon;
            case TYPE_REMOVE_TASK:
                return removeTaskIcon;
            case TYPE_RES_PANIC:
            case TYPE_PANIC:
                return panicIcon;
            case TYPE_MISSED_CALL:
                return missedCallIcon;
            default:
                return 0;
        }
    }

    @Nullable
    public static IconInfo getPlaceIcon(int id) {
        // Place keys run from 0 to 48, so getPlaceIcon(49) returns null.
        return placeIcons.get(id);
    }
}
