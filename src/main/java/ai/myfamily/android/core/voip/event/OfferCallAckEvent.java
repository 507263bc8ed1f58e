/*
 * Event acknowledging a call offer, holding the call id, peer id and isNanny in final fields;
 * getIsNanny returns the flag for VoipEvent consumers.
 */
package ai.myfamily.android.core.voip.event;

public class OfferCallAckEvent implements VoipEvent {
    public final boolean isNanny;
    public final String callId;
    public final String peerId;

    public OfferCallAckEvent(boolean isNanny, String callId, String peerId) {
        this.isNanny = isNanny;
        this.callId = callId;
        this.peerId = peerId;
    }

    @Override
    public boolean getIsNanny() {
        return this.isNanny;
    }
}
