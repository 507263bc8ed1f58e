package app.util2;

/**
 * Carries one int to a target chosen by kind: 0 ProgressRequestBody (the only kind built). The
 * target's type must match kind.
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
            default:
                break;
        }
    }
}
