package app.util2;

/**
 * The screen KeyboardPopup reports keyboard height changes to (FirstGroupActivity).
 */
public interface KeyboardListener {
}
