/*
 * Immutable action naming the call to hang up by callId. Its type, not any field, marks it as a
 * hangup.
 */
package ai.myfamily.android.core.voip.action;

public class HangupCallAction implements VoipAction {
    public final boolean isNanny;
    public final String callId;

    public HangupCallAction(final boolean isNanny, final String callId) {
        this.isNanny = isNanny;
        this.callId = callId;
    }
}
