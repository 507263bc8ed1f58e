/*
 * Mutable websocket envelope with addressing, encrypted body, ack and sequence, group-exit and
 * call-signaling fields.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsPayload {

  public String recipient;
  public String sender;
  public String groupId;
  public long ts = 0L;
  /**
   * Stamped at construction, while ts stays 0 until set.
   */
  public long createdAt = System.currentTimeMillis();
  public byte[] encryptedData;
  public String ackId;
  public long seq;
  public String exitGroup;
  public String exitMember;
  public String admin;
  public String callId;
  public String signalingType;
}
