/*
 * Entity for a user record kept for older data, marked deprecated. The no-argument constructor is
 * the one Room uses, while the four-argument constructor fills the inherited identity and key
 * fields for code that builds instances directly.
 */
package ai.myfamily.android.core.model;

import android.util.ArrayMap;

import androidx.room.Ignore;

import java.util.Date;
import java.util.Map;

@Deprecated
public class OldUser extends AbstractUser {

    public Date lastUpdated = new Date(0);
    public boolean isOnline = false;
    public Map<String, byte[]> skdm = new ArrayMap<>();

    public OldUser() {
        // default empty constructor
    }

    @Ignore
    public OldUser(String login,
                   String name,
                   String avatarUrl,
                   String privateKey) {
        this.login = login;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.privateKey = privateKey;
    }

    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    /**
     * Room excludes this field from storage, so it keeps its -1 default on every loaded instance
     * until code sets it.
     */
    @Ignore
    public float rotationRadians = -1;
}
