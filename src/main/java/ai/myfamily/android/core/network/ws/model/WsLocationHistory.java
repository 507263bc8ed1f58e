/*
 * Pairs a user login with that user's tracked WsLocation points; the constructor keeps the given
 * list reference without copying it.
 */
package ai.myfamily.android.core.network.ws.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class WsLocationHistory {

  public WsLocationHistory(String userLogin, List<WsLocation> tracking) {
    this.userLogin = userLogin;
    this.tracking = tracking;
  }

  @Getter
  @Setter
  private String userLogin;

  @Getter
  @Setter
  private List<WsLocation> tracking;
}
