/*
 * Mutable holder mirroring a WebRTC SessionDescription, filled either by copying one or piece by
 * piece through the empty constructor and setters. convert rebuilds a SessionDescription from the
 * stored type and description text.
 */
package ai.myfamily.android.core.voip.msg.adapter;

import org.webrtc.SessionDescription;

public class SessionDescriptionA {

    public SessionDescriptionA(SessionDescription sdp) {
        this.type = sdp.type;
        this.description = sdp.description;
    }

    public SessionDescriptionA() {
    }

    public SessionDescription.Type type;
    public String description;

    /**
     * Builds a new object on each call, so later setter changes affect only later conversions.
     */
    public SessionDescription convert() {
        return new SessionDescription(this.type, this.description);
    }

    public String getDescription() {
        return description;
    }

    public SessionDescription.Type getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(SessionDescription.Type type) {
        this.type = type;
    }

   
}
