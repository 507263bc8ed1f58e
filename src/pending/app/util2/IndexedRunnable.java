package app.util2;

import androidx.work.impl.foreground.SystemForegroundService;

import app.wrapper.StateHolder;
import o6.WorkerTask;

/**
 * Carries one int to a target chosen by kind: 0 ProgressRequestBody, 1 SystemForegroundService, 2
 * WorkerTask, 3 l_2, any other StateHolder. The target's type must match kind.
 */
public final class IndexedRunnable implements Runnable {
    public final int value;
    public final Object target;
    public final int kind;

    public IndexedRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ProgressRequestBody) target).listener.onProgress(value);
                return;
            case 1:
                ((SystemForegroundService) target).e.cancel(value);
                return;
            case 2:
                ((WorkerTask) target).process(value);
                return;
            case 3:
                ((com.google.android.material.datepicker.l_2) target).h.b0(value);
                return;
            default:
                ((StateHolder) target).setState(value);
        }
    }
}
