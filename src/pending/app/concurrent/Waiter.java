package app.concurrent;

/**
 * A waiting entry that records the thread it belongs to.
 */
public final class Waiter {

    /**
     * Shared instance created without recording any thread.
     */
    public static final Waiter SENTINEL = new Waiter(0);

    public volatile Thread thread;
    public volatile Waiter next;

    /**
     * The SENTINEL path never touches AbstractFuture.helper, so its thread stays null.
     */
    public Waiter(int unused) {
    }

    /**
     * AbstractFuture.helper must be set before any Waiter is created this way.
     */
    public Waiter() {
        // records the creating thread through the shared helper
        AbstractFuture.helper.finishOnThread(this, Thread.currentThread());
    }
}
