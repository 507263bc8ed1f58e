/*
 * Builds a lookup table from each ConnectionState ordinal to a small case number, so switch code
 * can branch on a state by array index.
 */
package app.voip.ui;

import model.ConnectionState;

public abstract class CallStateSwitchMap {
    /**
     * Sized to the enum's value count at run time, so any state not assigned below keeps 0, which
     * no case number uses.
     */
    public static final int[] $SwitchMap$model$ConnectionState = new int[ConnectionState.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing from the enum at run time
        // only skips that entry while the rest are still filled.
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING_INCOMING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING_OUTGOING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CALLING_OUTGOING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
