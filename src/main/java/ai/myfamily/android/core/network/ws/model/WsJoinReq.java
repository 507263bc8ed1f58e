/*
 * Group join request built from a Master and a group id. The constructor fills both user fields
 * with separately built user objects made from the same input.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Master;

import lombok.Data;

@Data
public class WsJoinReq {

    public WsJoinReq(Master master, String groupId) {
        this.wsUser = new WsUser().fromMaster(master, groupId);
        this.ws_user = new WsUser().fromMaster(master, groupId);
    }

    private String groupId;
    private byte[] skdm;
    private WsUser wsUser;
    private WsUser ws_user;
    private String parent;
}
