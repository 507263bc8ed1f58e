/*
 * Holds the profile, device, premium, permission and location fields shared by user kinds, with
 * Lombok generating accessors, equality and toString. The synchronization checks always pass for
 * Master instances and the login "master", and otherwise require User's skdm map to hold a
 * non-empty array for the group.
 */
package ai.myfamily.android.core.model;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import model.Permission;
import model.UserType;

@NoArgsConstructor
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class AbstractUser {
    protected long pid;

    @JsonProperty("login")
    @NonNull
    public String login = "";

    public String name;

    public String avatarUrl;

    protected UserType type = UserType.HUMAN;

    protected boolean isChild;

    protected String system;

    protected String premiumType = "NONE";

    protected long premiumUntilTime = 0;

    protected int battery;

    protected String parent;

    protected boolean isMainDevice;

    public Set<Permission> permissions = new HashSet<>();

    protected boolean isShowLocation;

    protected Date updated;

    public Location lastLocation;

    public String privateKey;

    public AbstractUser(String login, String name, String avatarUrl) {
        this.login = login;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    // A user counts as synchronized once a non-empty key distribution message is stored for the group
    public boolean isUserSynchronized(String groupId) {
        if (this instanceof Master) return true;
        if (this instanceof User) {
            // && binds tighter than ||, so the skdm checks run only when login is not "master".
            return (TextUtils.equals(login, "master") || (((User) this).skdm != null) && (((User) this).skdm.get(groupId) != null) && (Objects.requireNonNull(((User) this).skdm.get(groupId)).length != 0));
        }
        return false;
    }

    /**
     * Admin "bob" with login "bob" returns true even without any skdm entry.
     */
    public boolean isUserSynchronized(String groupId, String admin) {
        if (this instanceof Master) return true;
        if (this instanceof User) {
            return (TextUtils.equals(login, "master") || TextUtils.equals(login, admin) || (((User) this).skdm != null) && (((User) this).skdm.get(groupId) != null) && (Objects.requireNonNull(((User) this).skdm.get(groupId)).length != 0));
        }
        return false;
    }

    public String getAvatar() {
        return avatarUrl;
    }
}
