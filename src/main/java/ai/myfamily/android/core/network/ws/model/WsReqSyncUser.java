/*
 * User sync request built by two factories that differ only in the delete-from-devices flag.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsReqSyncUser {

  private boolean isDeleteFromDevices = false;
  private String groupId;

  public static WsReqSyncUser reqSyncWs() {
    return new WsReqSyncUser();
  }

  public static WsReqSyncUser deleteFromDevicesWs() {
    WsReqSyncUser msg = new WsReqSyncUser();
    // Lombok drops the "is" prefix when naming this boolean's setter.
    msg.setDeleteFromDevices(true);
    return msg;
  }
}
