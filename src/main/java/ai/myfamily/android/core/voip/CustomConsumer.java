package ai.myfamily.android.core.voip;

/**
 * Handler for one VoIP event, action or signaling message class; the value is cast by the handler.
 */
public interface CustomConsumer {
    void accept(Object value);
}
