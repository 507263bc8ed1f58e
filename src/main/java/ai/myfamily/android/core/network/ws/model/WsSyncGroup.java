/*
 * Group sync message that fromGroup fills from a Group's metadata, members, device map, private
 * key and version, plus the author's own location-sharing choice. It then returns the same
 * instance for chaining. Defaults such as logo 0, empty collections and groupVersion -1 hold until
 * it runs.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class WsSyncGroup {

  private String author;
  private String groupId;
  private String name;
  private int logo = 0;
  private String avatar;
  private String admin;
  private List<String> members = new ArrayList<>();
  private Map<String, String> parentDevicesMap = new HashMap<>();
  private boolean isShowMyLocation;
  private boolean isMembersListSync = false;
  private boolean isPrivate = false;
  private String privateKey;
  private int groupVersion = -1;

  public WsSyncGroup fromGroup(Group group, String author) {
    this.author = author;
    groupId = group.getGroupId();
    name = group.getName();
    logo = group.getLogo();
    avatar = group.getAvatar();
    admin = group.getAdmin();
    members = group.getMembers();
    parentDevicesMap = group.getParentDevicesMap();
    // A missing or null entry for the author yields false rather than an unboxing
    // NullPointerException; for example, a map without the author gives false.
    isShowMyLocation =
        group.getShowUserLocation().get(author) == null ? false
            : group.getShowUserLocation().get(author);
    isPrivate = group.isPrivate();
    privateKey = group.getPrivateKey();
    groupVersion = group.getGroupVersion();
    return this;
  }

}
