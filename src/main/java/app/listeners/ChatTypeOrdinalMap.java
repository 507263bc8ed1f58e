/*
 * Maps each ChatSortType ordinal to a case number (TYPE_ZA to 1, TYPE_LATEST_MESSAGE to 2),
 * leaving every other constant at 0 for a switch.
 */
package app.listeners;

import model.ChatSortType;

/** Switch lookup table for ChatSortType. */
public abstract class ChatTypeOrdinalMap {
    public static final int[] $SwitchMap$model$ChatSortType = new int[ChatSortType.values().length];

    static {
        // Each store has its own try, so a constant missing at run time skips only that entry.
        try {
            $SwitchMap$model$ChatSortType[ChatSortType.TYPE_ZA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$ChatSortType[ChatSortType.TYPE_LATEST_MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
