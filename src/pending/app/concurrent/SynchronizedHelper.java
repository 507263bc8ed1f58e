/*
 * Implements the same AtomicHelper operations with plain field access. The waiter setters assign
 * Waiter's volatile fields directly. Each check method compares and replaces a future's field
 * while holding the future's monitor.
 */
package app.concurrent;

import common.AtomicHelper;

/**
 * Performs the compare-and-set steps while holding the future's own lock.
 */
public final class SynchronizedHelper extends AtomicHelper {

    public SynchronizedHelper() {
        super(0);
    }

    @Override
    public final void finishOnThread(Waiter waiter, Thread newValue) {
        // A direct volatile write, visible to other threads at once, unlike the lazySet used by
        // AtomicReferenceHelper.
        waiter.thread = newValue;
    }

    @Override
    public final void compareCacheEntries(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final boolean checkFontStyle(AbstractFuture future, Waiter expect, Waiter update) {
        // The check and assignment are atomic only with respect to other code that also locks this
        // future. The comparison is by reference, and on a mismatch nothing changes and false is
        // returned.
        synchronized (future) {
            if (future.waiters == expect) {
                future.waiters = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean checkFontRanges(AbstractFuture future, Listener expect, Listener update) {
        synchronized (future) {
            if (future.listeners == expect) {
                future.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean checkFontObject(AbstractFuture future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

}
