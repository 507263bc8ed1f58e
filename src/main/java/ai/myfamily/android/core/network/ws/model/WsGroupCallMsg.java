/*
 * Group call notice holding a call id, a group id and a numeric date.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsGroupCallMsg {
    private String callId;
    private String groupId;
    private long date;
}
