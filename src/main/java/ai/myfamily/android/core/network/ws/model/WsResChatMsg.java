/*
 * Chat message status reply; the generated constructor takes messageId, isRead and groupId in that
 * order.
 */
package ai.myfamily.android.core.network.ws.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class WsResChatMsg {

  private String messageId;
  private boolean isRead;
  private String groupId;
}
