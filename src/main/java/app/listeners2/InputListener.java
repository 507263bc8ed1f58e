package app.listeners2;

/** The chat screen behind the input panel: records the voice message the panel asks for. */
public interface InputListener {
    void onRecorderStarted();

    void onRecorderFinished();

    void onRecorderCanceled();
}
