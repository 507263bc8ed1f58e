package app.listeners2;

/** The chat screen behind the input panel: sends what was typed or attached. */
public interface InputPanelListener {
    void onSendClick(CharSequence text);
}
