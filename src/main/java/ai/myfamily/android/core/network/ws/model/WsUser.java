/*
 * Builds the websocket view of a user from a Master, plus a login and the app's foreground flag.
 * fromMaster fills the profile fields directly and takes position data from the master's last
 * location only when one exists. It returns this, so it can be chained after the constructor.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import net.ixvilix.android.users.data.dto.Quality;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import lombok.ToString;
import model.Permission;
import model.UserType;

@Data
@ToString
public class WsUser {
    public long pid;
    public String address;
    /**
     * Defaults to an empty string rather than null until fromMaster sets it.
     */
    public String login = "";
    public String name;
    public String avatarUrl;
    public UserType type;
    public boolean isChild;
    public String system;
    public String premiumType;
    public int battery;
    public String parent;
    @Deprecated
    public Set<Quality> qualities;
    public Set<Permission> permissions;
    public Date updated;
    public double lat;
    public double lng;
    public int accuracy;
    /**
     * Epoch milliseconds from Date.getTime; it stays 0 when no location date was copied.
     */
    public long locationTs;
    public Set<Location> tracking;
    public boolean isMainDevice;
    public String privateKey;
    public boolean isOnline;

    /**
     * The login comes from the caller, not from the master.
     */
    public WsUser fromMaster(Master master, String login){
        this.pid = master.getPid();
        this.login = login;
        this.name = master.getName();
        this.avatarUrl = master.getAvatarUrl();
        this.type = master.getType();
        this.isChild = master.isChild();
        this.system = master.getSystem();
        this.premiumType = master.getPremiumType();
        this.battery = master.getBattery();
        this.parent = master.getParent();
        // Always replaced with a new empty set, whatever the master holds.
        this.qualities = new HashSet<>();
        this.permissions = master.getPermissions();
        this.updated = master.getUpdated();
        this.isMainDevice = master.isMainDevice();
        this.privateKey = master.getPrivateKey();
        // With no last location, lat, lng, accuracy and locationTs keep their prior values (0 on a
        // new object) and address stays null.
        if(master.getLastLocation() != null) {
            this.lat = master.getLastLocation().getLat();
            this.lng = master.getLastLocation().getLng();
            this.address = master.getLastLocation().getAddress();
            this.accuracy = master.getLastLocation().getAccuracy();
            // A location without a date still fills the position, but leaves locationTs unchanged.
            if(master.getLastLocation().getDate() != null) {
                this.locationTs = master.getLastLocation().getDate().getTime();
            }
        }
        // Reads the app-wide flag at call time, so it describes this device's foreground state,
        // not anything stored on the master.
        this.isOnline = App.inForeground;
        return this;
    }
}
