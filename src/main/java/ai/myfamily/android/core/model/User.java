/*
 * User record that adds Signal pre-key material, per-key byte blobs, online state and a rotation
 * value to the inherited profile fields. updateFromWsUser overwrites the profile from a WebSocket
 * payload and stamps lastUpdated. Lombok generates accessors, and equality uses only the fields
 * declared here.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.ws.model.WsUser;

import android.util.ArrayMap;

import java.util.Date;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.signal.libsignal.protocol.ecc.ECPublicKey;

@EqualsAndHashCode(callSuper = false)
@Data
public class User extends AbstractUser {

    public User() {
    }

    public void addSKDM(String key, byte[] value) {
        skdm.put(key, value);
    }

    /**
     * The address argument goes into login, not the deprecated address field, and lastUpdated is
     * set to now.
     */
    public User(int id, String address) {
        this.pid = id;
        this.login = address;
        lastUpdated = new Date();
    }

    public User(String login, String name, String avatarUrl, String privateKey) {
        this.login = login;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.privateKey = privateKey;
    }

    @Deprecated
    private String address;
    private int countMessage;
    /**
     * An epoch default marks a user not yet refreshed; the id/address constructor and
     * updateFromWsUser replace it.
     */
    public Date lastUpdated = new Date(0);
    private boolean isOnline = false;

    private int regId;
    private int signedPreKeyId;
    private ECPublicKey signedPreKey;
    private byte[] signedPreKeySignature;
    private int preKeyId;
    private ECPublicKey preKeyPublicKey;

    public Map<String, byte[]> skdm = new ArrayMap<>();
    public float rotationRadians = -1;


    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    /**
     * Copies every profile field from wsUser, overwriting current values even with nulls, and
     * returns this for chaining. A null wsUser leaves the object untouched.
     */
    public User updateFromWsUser(WsUser wsUser, long ts) {
        if (wsUser == null) {
            return this;
        }

        login = wsUser.getLogin();
        name = wsUser.getName();
        avatarUrl = wsUser.getAvatarUrl();
        type = wsUser.getType();
        isChild = wsUser.isChild();
        system = wsUser.getSystem();
        premiumType = wsUser.getPremiumType();
        battery = wsUser.getBattery();
        parent = wsUser.getParent();
        permissions = wsUser.getPermissions();
        updated = wsUser.getUpdated();
        isMainDevice = wsUser.isMainDevice();
        lastUpdated = new Date(ts);

        privateKey = wsUser.getPrivateKey();
        isOnline = wsUser.isOnline();

        // Only a 0/0 pair counts as no location and keeps the previous one; lat 0, lng 30 still
        // sets a new location.
        if (wsUser.lat != 0 || wsUser.lng != 0) {
            Location location = new Location();
            location.lat = wsUser.lat;
            location.lng = wsUser.lng;
            if ("IOS".equals(wsUser.system)) {
                location.address = null;
            } else {
                location.address = wsUser.address;
            }
            location.accuracy = wsUser.accuracy;
            location.date = new Date(wsUser.locationTs);
            setLastLocation(location);
        }
        // This runs after parent was copied above, so a main device ends with parent null even
        // when the payload names one.
        if (wsUser.isMainDevice() && wsUser.getParent() != null && !wsUser.getParent().isEmpty()) {
            parent = null;
        }
        return this;
    }
}
