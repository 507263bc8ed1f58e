package app.listeners2;

/** Told by the microphone button how a voice recording goes. */
public interface RecorderListener {
    void onRecordingStarted();

    void onRecordingLocked();

    void onRecordingFinished();

    void onRecordingCanceled();
}
