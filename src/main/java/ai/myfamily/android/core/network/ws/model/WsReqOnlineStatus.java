/*
 * Holds one online flag for a request, with Lombok-generated accessors and equality.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsReqOnlineStatus {
    private boolean isOnline;

    public WsReqOnlineStatus(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
