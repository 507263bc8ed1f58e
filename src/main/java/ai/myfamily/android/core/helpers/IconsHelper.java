/*
 * Builds fixed lookup tables once, at class load, that map small integer indexes to Icon objects
 * carrying drawable resource ids. There are three numbered sets plus a set keyed by string. The
 * static block fills each map through the register methods, and the get methods and
 * getIconForMessageType read them back; the message-type lookup returns an index into the
 * secondary set rather than an Icon. Every lookup hands out the same Icon instance stored in the
 * map, so its mutable fields are shared by all callers.
 */
package ai.myfamily.android.core.helpers;

import java.util.HashMap;

import net.ixvilix.android.core.db.MessageType;

public class IconsHelper {

    /**
     * Created at its declaration, unlike the other maps, because registerPrimaryIcon writes to it
     * from the static block; keys 0 to 35 are all filled.
     */
    public static final HashMap<Integer, Icon> primaryIcons = new HashMap<>();
    /**
     * Assigned in the static block, and it must be set before the first registerTertiaryIcon call,
     * which would otherwise hit a null map; keys 0 to 48 are filled.
     */
    public static final HashMap<Integer, Icon> tertiaryIcons;
    public static final HashMap<Integer, Icon> secondaryIcons;
    /**
     * These hold indexes into secondaryIcons and are returned by getIconForMessageType; every one
     * of them, 3 to 12, has an entry registered in the static block.
     */
    public static final int newMemberIcon;
    public static final int exitMemberIcon;
    public static final int placeArriveIcon;
    public static final int placeLeftIcon;
    public static final int removeTaskIcon;
    public static final int completeTaskIcon;
    public static final int reopenTaskIcon;
    public static final int newTaskIcon;
    public static final int panicIcon;
    public static final int missedCallIcon;

    /**
     * Keyed by a string instead of an index; both entries are created with index 0 and are not
     * registered in any numbered map.
     */
    public static final HashMap<String, Icon> brandIcons;

    static {
        // The second argument is a drawable resource id
        registerPrimaryIcon(0, 2131230996);
        registerPrimaryIcon(1, 2131230997);
        registerPrimaryIcon(2, 2131230982);
        registerPrimaryIcon(3, 2131230993);
        registerPrimaryIcon(4, 2131231002);
        registerPrimaryIcon(5, 2131231003);
        registerPrimaryIcon(6, 2131231004);
        registerPrimaryIcon(7, 2131231005);
        registerPrimaryIcon(8, 2131231006);
        registerPrimaryIcon(9, 2131230972);
        registerPrimaryIcon(10, 2131230973);
        registerPrimaryIcon(11, 2131230974);
        registerPrimaryIcon(12, 2131230975);
        registerPrimaryIcon(13, 2131230976);
        registerPrimaryIcon(14, 2131230977);
        registerPrimaryIcon(15, 2131230978);
        registerPrimaryIcon(16, 2131230979);
        registerPrimaryIcon(17, 2131230980);
        registerPrimaryIcon(18, 2131230981);
        registerPrimaryIcon(19, 2131230983);
        registerPrimaryIcon(20, 2131230984);
        registerPrimaryIcon(21, 2131230985);
        registerPrimaryIcon(22, 2131230986);
        registerPrimaryIcon(23, 2131230987);
        registerPrimaryIcon(24, 2131230988);
        registerPrimaryIcon(25, 2131230989);
        registerPrimaryIcon(26, 2131230990);
        registerPrimaryIcon(27, 2131230991);
        registerPrimaryIcon(28, 2131230992);
        registerPrimaryIcon(29, 2131230994);
        registerPrimaryIcon(30, 2131230995);
        registerPrimaryIcon(31, 2131230971);
        registerPrimaryIcon(32, 2131231001);
        registerPrimaryIcon(33, 2131230998);
        registerPrimaryIcon(34, 2131230999);
        registerPrimaryIcon(35, 2131231000);

        // The map is created just before its first register call because the register methods
        // write straight into the static field.
        tertiaryIcons = new HashMap<>();
        registerTertiaryIcon(0, 2131231050);
        registerTertiaryIcon(1, 2131231052);
        registerTertiaryIcon(2, 2131231055);
        registerTertiaryIcon(3, 2131231054);
        registerTertiaryIcon(4, 2131231049);
        registerTertiaryIcon(5, 2131231051);
        registerTertiaryIcon(6, 2131231053);
        registerTertiaryIcon(7, 2131231059);
        registerTertiaryIcon(8, 2131231057);
        registerTertiaryIcon(9, 2131231056);
        registerTertiaryIcon(10, 2131231048);
        registerTertiaryIcon(11, 2131231060);
        registerTertiaryIcon(12, 2131231058);
        // From here on, the tertiary set reuses resource ids from the primary set under different
        // indexes; for example, tertiary 13 and primary 8 share one id.
        registerTertiaryIcon(13, 2131231006);
        registerTertiaryIcon(14, 2131230972);
        registerTertiaryIcon(15, 2131230973);
        registerTertiaryIcon(16, 2131230974);
        registerTertiaryIcon(17, 2131230975);
        registerTertiaryIcon(18, 2131230976);
        registerTertiaryIcon(19, 2131230977);
        registerTertiaryIcon(20, 2131230978);
        registerTertiaryIcon(21, 2131230979);
        registerTertiaryIcon(22, 2131230980);
        registerTertiaryIcon(23, 2131230981);
        registerTertiaryIcon(24, 2131230983);
        registerTertiaryIcon(25, 2131230984);
        registerTertiaryIcon(26, 2131230985);
        registerTertiaryIcon(27, 2131230986);
        registerTertiaryIcon(28, 2131230987);
        registerTertiaryIcon(29, 2131230988);
        registerTertiaryIcon(30, 2131230989);
        registerTertiaryIcon(31, 2131230990);
        registerTertiaryIcon(32, 2131230991);
        registerTertiaryIcon(33, 2131230992);
        registerTertiaryIcon(34, 2131230994);
        registerTertiaryIcon(35, 2131230995);
        registerTertiaryIcon(36, 2131230996);
        registerTertiaryIcon(37, 2131230997);
        registerTertiaryIcon(38, 2131230998);
        registerTertiaryIcon(39, 2131230999);
        registerTertiaryIcon(40, 2131231000);
        registerTertiaryIcon(41, 2131230971);
        registerTertiaryIcon(42, 2131230982);
        registerTertiaryIcon(43, 2131230993);
        registerTertiaryIcon(44, 2131231001);
        registerTertiaryIcon(45, 2131231002);
        registerTertiaryIcon(46, 2131231003);
        registerTertiaryIcon(47, 2131231004);
        registerTertiaryIcon(48, 2131231005);

        secondaryIcons = new HashMap<>();
        newMemberIcon = 3;
        exitMemberIcon = 4;
        placeArriveIcon = 5;
        placeLeftIcon = 6;
        removeTaskIcon = 7;
        completeTaskIcon = 8;
        reopenTaskIcon = 9;
        newTaskIcon = 10;
        panicIcon = 11;
        missedCallIcon = 12;
        registerSecondaryIcon(0, 2131230959);
        registerSecondaryIcon(1, 2131230937);
        registerSecondaryIcon(2, 2131230942);
        registerSecondaryIcon(3, 2131230940);
        registerSecondaryIcon(4, 2131231017);
        registerSecondaryIcon(5, 2131230843);
        registerSecondaryIcon(6, 2131231110);
        registerSecondaryIcon(7, 2131230956);
        registerSecondaryIcon(8, 2131231085);
        registerSecondaryIcon(9, 2131231086);
        registerSecondaryIcon(10, 2131231087);
        registerSecondaryIcon(11, 2131230839);
        registerSecondaryIcon(12, 2131231094);

        brandIcons = new HashMap<>();
        brandIcons.put("rosapteka", new Icon(0, 2131231068));
        brandIcons.put("unifarma", new Icon(0, 2131231088));
    }

    /**
     * HashMap.put replaces any Icon already stored at the same index, and the new Icon records the
     * index it was stored under.
     */
    public static void registerPrimaryIcon(int index, int drawable_id) {
        primaryIcons.put(index, new Icon(index, drawable_id));
    }

    public static void registerSecondaryIcon(int index, int drawable_id) {
        secondaryIcons.put(index, new Icon(index, drawable_id));
    }

    public static void registerTertiaryIcon(int index, int drawable_id) {
        tertiaryIcons.put(index, new Icon(index, drawable_id));
    }

    /**
     * Out-of-range indexes fall back to 0, so -1 and 40 both return the Icon at primary index 0;
     * since 0 to 35 are all registered, this never returns null.
     */
    public static Icon getPrimaryIcon(int index) {
        if (index < 0 || index > 35) {
            index = 0;
        }
        return primaryIcons.get(index);
    }

    public static Icon getTertiaryIcon(int index) {
        return secondaryIcons.get(index);
    }

    /**
     * Maps a message type to a secondaryIcons index and folds related types together: invites
     * share the new-member index and task notifications share the completed-task index. Types
     * without a case return 0, which is also a registered secondary index, and a null type throws
     * a NullPointerException from the switch.
     */
    public static int getIconForMessageType(MessageType type) {
        switch (type) {
            case TYPE_PLACE_ARRIVE:
                return placeArriveIcon;
            case TYPE_PLACE_LEFT:
                return placeLeftIcon;
            case TYPE_DIV_INVITE:
            case TYPE_NEW_MEMBER:
                return newMemberIcon;
            case TYPE_EXIT_MEMBER:
                return exitMemberIcon;
            case TYPE_PANIC:
            case TYPE_RES_PANIC:
                return panicIcon;
            case TYPE_NEW_TASK:
                return newTaskIcon;
            case TYPE_COMPLETE_TASK:
            case TYPE_TASK_NOTIFICATION:
                return completeTaskIcon;
            case TYPE_REOPEN_TASK:
                return reopenTaskIcon;
            case TYPE_REMOVE_TASK:
                return removeTaskIcon;
            case TYPE_MISSED_CALL:
                return missedCallIcon;
            default:
                return 0;
        }
    }

    public static Icon getSecondaryIcon(int index) {
        return tertiaryIcons.get(index);
    }

    /**
     * Holds a fixed resource id and index plus mutable display fields. Because the maps return one
     * shared instance per entry, setting highlighted, label or tag changes what every later lookup
     * sees.
     */
    public static class Icon {
        public final int resourceId;
        public final int index;
        public boolean highlighted = false;
        public String label = null;
        public String tag = null;

        public Icon(int index, int resourceId) {
            this.resourceId = resourceId;
            this.index = index;
        }
    }
}
