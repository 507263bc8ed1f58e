/*
 * Holds one result that another thread supplies later, and lets callers block until it arrives, as
 * a java.util.concurrent.Future. Every state change and every wait happens on the instance's own
 * monitor. complete() or cancel() sets done and calls notifyAll(), which wakes the threads parked
 * in get(). After a successful complete(), each BaseHolder in listeners goes to dispatch(), which
 * resets that holder's input panel. cancel() does not notify listeners.
 */
package app.concurrent2;

import ai.myfamily.android.core.components.InputPanel;

import app.listeners2.InputPanelHolder;

import android.view.View;

import holders.BaseHolder;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CallbackFuture implements Future {

    /**
     * complete() never iterates this list directly; it iterates a copy taken while holding the
     * monitor.
     */
    public final LinkedList<BaseHolder> listeners = new LinkedList<>();
    /**
     * cancel() sets both flags, while complete() sets only done. Either flag makes later
     * complete() and cancel() calls return without effect.
     */
    public boolean cancelled;
    public boolean done;
    /**
     * Stays null for a cancelled future, because cancel() never writes it.
     */
    public volatile Object result;

    @Override
    public final synchronized Object get() throws InterruptedException {
        // The loop, rather than a single wait(), keeps a spurious wakeup from returning before
        // done is set.
        while (!done) {
            wait();
        }
        if (cancelled) {
            throw new CancellationException();
        }
        return result;
    }

    @Override
    public final synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long startMs = System.currentTimeMillis();
        // The timeout is turned into milliseconds, and the elapsed time is checked after each
        // wake. For example, 2 SECONDS gives a 2000 ms budget measured from startMs.
        while (!done && System.currentTimeMillis() - startMs < unit.toMillis(timeout)) {
            wait(unit.toMillis(timeout));
        }
        if (!done) {
            throw new TimeoutException();
        }
        // done is true here, so get() returns at once. It still throws CancellationException if
        // the future was cancelled.
        return get();
    }

    public final void dispatch(BaseHolder callback) {
        // every registered listener is an InputPanelHolder
        InputPanelHolder holder = (InputPanelHolder) callback;
        InputPanel panel = holder.panel;
        panel.indicatorView.setVisibility(View.GONE);
        panel.statusView.setVisibility(View.GONE);
        panel.hintView.setVisibility(View.GONE);
        // The three status views are hidden, then the content fades to full opacity over 150 ms.
        panel.contentView.animate().alpha(1.0F).setDuration(150L).start();
    }

    public final void complete(Boolean result) {
        synchronized (this) {
            if (done || cancelled) return; // 已经完成或已取消，直接退出
            this.result = result;
            this.done = true;
            notifyAll(); // 阻塞get()的线程在wait()中苏醒并返回
        }

        // The listeners are copied under the lock, so dispatch() runs without holding the monitor.
        // This keeps get() and isDone() callers unblocked during UI work, and list changes made
        // during the loop cannot disturb the iteration.
        LinkedList<BaseHolder> tmp;
        synchronized (this) {
            tmp = new LinkedList<>(listeners);
        }
        for (BaseHolder callback : tmp) {
            dispatch(callback);
        }
    }

    @Override
    public final synchronized boolean cancel(boolean interrupt) {
        if (done || cancelled) {
            return false; // 已完成或已取消，不允许取消
        }
        // Setting done as well makes threads waiting in get() leave their loop and throw
        // CancellationException.
        cancelled = true;
        done = true;
        notifyAll();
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
