/*
 * Builds two lookup tables indexed by enum ordinal, one for ConnectionState and one for
 * TextResource, each giving the listed constants the numbers 1 upward in the order written. Each
 * table is as long as its enum's values(), so every ordinal has a slot, and a constant not listed
 * keeps slot 0. All entries are filled once, in the static initializer, when the class is first
 * used.
 */
package app.voip.listeners;

import model.ConnectionState;
import model.TextResource;

public abstract class VoIpSwitchMaps {
    /**
     * Length comes from ConnectionState.values(), so a constant added to the enum still gets a
     * slot, left at 0 until a line here assigns it.
     */
    public static final int[] $SwitchMap$model$ConnectionState = new int[ConnectionState.values().length];
    public static final int[] $SwitchMap$model$TextResource;

    static {
        // If a named constant no longer exists in the enum at run time, the lookup throws
        // NoSuchFieldError; catching it leaves that slot 0 and lets the remaining entries still be
        // filled.
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING_OUTGOING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CALLING_OUTGOING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.ACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.CONNECTING_INCOMING.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$ConnectionState[ConnectionState.INACTIVE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned inside the static block because this final field has no initializer of its own;
        // the TextResource entries start at 1 again.
        $SwitchMap$model$TextResource = new int[TextResource.values().length];
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_BLANK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_CONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_CALLING.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_INCOMING.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_REFUSED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_ENDED.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$model$TextResource[TextResource.TXT_BUSY.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
    }
}
