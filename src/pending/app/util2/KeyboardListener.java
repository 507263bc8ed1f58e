package app.util2;

/**
 * A screen that KeyboardPopup resizes when the soft keyboard height changes.
 */
public interface KeyboardListener {
}
