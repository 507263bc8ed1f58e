/*
 * Implements AtomicHelper's operations through AtomicReferenceFieldUpdater instances that the
 * caller supplies, one per field: a waiter's thread and next link, and a future's waiters,
 * listeners and value. The two setters use lazySet, an ordered write without a full fence. The
 * three check methods perform a compare-and-set by reference identity. They return false as soon
 * as the field holds something other than the expected reference.
 */
package app.concurrent;

import common.AtomicHelper;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * An implementation of {@link AtomicHelper} based on {@link AtomicReferenceFieldUpdater}.
 *
 */
public final class AtomicReferenceHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater;
    public final AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<AbstractFuture, Listener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater;

    public AtomicReferenceHelper(
            AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater,
            AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, Waiter> waiterUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, Listener> listenersUpdater,
            AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater) {
        super(0);
        this.threadUpdater = threadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waiterUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void finishOnThread(Waiter waiter, Thread newValue) {
        // lazySet orders this write after earlier writes but does not force immediate visibility
        // to other threads.
        threadUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final void compareCacheEntries(Waiter waiter, Waiter next) {
        waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final boolean checkFontStyle(AbstractFuture future, Waiter expect, Waiter update) {
        // The loop retries only while the field still holds expect. Example: if another thread has
        // already replaced expect with X, get returns X and the method returns false without
        // writing.
        while (!waitersUpdater.compareAndSet(future, expect, update)) {
            if (waitersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean checkFontRanges(AbstractFuture future, Listener expect, Listener update) {
        // Same retry rule as checkFontStyle, applied to the future's listeners field.
        while (!listenersUpdater.compareAndSet(future, expect, update)) {
            if (listenersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean checkFontObject(AbstractFuture future, Object expect, Object update) {
        // Same retry rule, applied to the future's value field.
        while (!valueUpdater.compareAndSet(future, expect, update)) {
            if (valueUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }
}
