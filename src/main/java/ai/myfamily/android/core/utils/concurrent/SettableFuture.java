/*
 * A future finished by hand: complete stores a Boolean result, cancel marks it cancelled, and
 * whichever comes first wins, since each returns early once done is set. Both set done and
 * notifyAll on the instance monitor, which get waits on. After a successful complete, each
 * listener in the listeners list receives the result, called outside the lock.
 */
package ai.myfamily.android.core.utils.concurrent;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableFuture<T> implements ListenableFuture<T> {
    public final LinkedList<Listener<T>> listeners = new LinkedList<>();
    public volatile Boolean result;
    public boolean done;
    public boolean cancelled;


    public SettableFuture() {
    }



    /**
     * Blocks until complete or cancel runs; the Boolean result is returned unchecked as T, and a
     * cancelled future throws CancellationException.
     */
    @Override
    public final synchronized T get() throws InterruptedException {
        while (!done) {
            this.wait();
        }
        if (cancelled) throw new CancellationException();
        return (T) result;
    }

    @Override
    public final synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // Each pass may wait up to the full timeout; once done is set, get() returns at once
        // without blocking.
        long start = System.currentTimeMillis();
        while (!done && System.currentTimeMillis() - start < unit.toMillis(timeout)) {
            this.wait(unit.toMillis(timeout));
        }
        if (!done) {
            throw new TimeoutException();
        } else {
            return get();
        }
    }

    public final void complete(Boolean success) {
        synchronized (this) {
            // A later complete, or one after cancel, changes nothing and notifies no listener.
            if (done || cancelled) return;
            result = success;
            done = true;
            this.notifyAll();
        }

        List<Listener<T>> listenerList;
        // Make a copy
        synchronized (this) {
            // The copy is taken under the lock so listeners run without holding the monitor, which
            // get, cancel and the other synchronized methods also use.
            listenerList = new LinkedList<>(listeners);
        }
        for (Listener<T> listener : listenerList) {
            listener.onComplete(result);
        }
    }

    @Override
    public final synchronized boolean cancel(boolean b) {
        if (done || cancelled) return false;
        cancelled = true;
        done = true;
        this.notifyAll();
        return true;
    }

    @Override
    public final synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final synchronized boolean isDone() {
        return done;
    }
}
