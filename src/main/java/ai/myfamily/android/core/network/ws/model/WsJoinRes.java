/*
 * Bundles what a group join returns: the constructor derives a synced group and a user from a
 * Group, a Master and a private key, plus an empty task set for that group.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.Place;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class WsJoinRes {

  @Getter
  @Setter
  private WsSyncGroup wsSyncGroup;

  @Getter
  @Setter
  @Deprecated
  private WsSyncTasks wsSyncTasks;

  @Getter
  @Setter
  private WsUser wsUser;

  @Getter
  @Setter
  @Deprecated
  private List<Place> places = new ArrayList<>();

  @Getter
  @Setter
  private byte[] skdm;

  /**
   * Leaves places as an empty list and skdm null; callers must set these afterwards.
   */
  public WsJoinRes(Group group, Master master, String privateKey) {
    wsSyncGroup = new WsSyncGroup().fromGroup(group, privateKey);
    wsSyncTasks = new WsSyncTasks().empty(group);
    wsUser = new WsUser().fromMaster(master, privateKey);
  }
}
