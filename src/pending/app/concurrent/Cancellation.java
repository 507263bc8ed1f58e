/*
 * Holds an optional Throwable cause for a cancelled outcome, and a static block sets the two
 * shared instances depending on AbstractFuture.GENERATE_CANCELLATION_CAUSES.
 */
package app.concurrent;

/**
 * Shared cancellation values; both stay null when cancellation causes are generated.
 */
public final class Cancellation {
    public static Cancellation CANCELLED;
    public static Cancellation CANCELLED_NO_TRACE;

    static {
        if (AbstractFuture.GENERATE_CANCELLATION_CAUSES) {
            CANCELLED = null;
            CANCELLED_NO_TRACE = null;
        } else {
            // Both shared instances carry a null cause and so differ only by identity.
            CANCELLED = new Cancellation(null, false);
            CANCELLED_NO_TRACE = new Cancellation(null, true);
        }
    }

    public final Throwable cause;

    public Cancellation(Throwable cause, boolean hasCause) {
        this.cause = cause;
    }
}
