/*
 * Immutable action naming the call to decline by callId. It has the same shape as HangupCallAction
 * but is a distinct type.
 */
package ai.myfamily.android.core.voip.action;

public class DeclineCallAction implements VoipAction {
    public final boolean isNanny;
    public final String callId;

    public DeclineCallAction(final boolean isNanny, final String callId) {
        this.isNanny = isNanny;
        this.callId = callId;
    }
}
