/*
 * Holds an int table indexed by ChatSortType ordinal, giving 1, 2 and 3 for A–Z, Z–A and latest
 * message and 0 for other constants; a constant missing at run time throws NoSuchFieldError, which
 * is caught so its slot stays 0.
 */
package app.ui.dialog;

import model.ChatSortType;

public abstract class ChatTypeSwitchMap {
    // Maps each sort type to its switch case index
    public static final int[] $SwitchMap$model$SortType = new int[ChatSortType.values().length];

    static {
        try {
            $SwitchMap$model$SortType[ChatSortType.TYPE_AZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$SortType[ChatSortType.TYPE_ZA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$SortType[ChatSortType.TYPE_LATEST_MESSAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
