package app.listeners2;

/** Where a voice recording stands: not running, held down, or locked to keep recording hands-free. */
public enum RecorderState {
    NOT_RUNNING,
    RUNNING_HELD,
    RUNNING_LOCKED
}
