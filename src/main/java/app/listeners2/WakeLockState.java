/*
 * Names three mutually exclusive states: not running, running and held, or running and locked.
 */
package app.listeners2;

public enum WakeLockState {
    NOT_RUNNING,
    RUNNING_HELD,
    RUNNING_LOCKED
}
