/*
 * Lombok data holder pairing a call id with a group and a date.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.Data;

@Data
public class WsPersonalCallMsg {

  private String callId;
  private String groupId;
  private long date;
}
