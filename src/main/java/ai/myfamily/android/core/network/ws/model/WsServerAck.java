/*
 * Server acknowledgement carrying a single ackId string.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsServerAck {

  private String ackId;
}
