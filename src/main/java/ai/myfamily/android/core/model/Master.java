/*
 * Holds the local device owner's profile and app preferences as a Gson-serializable Lombok data
 * object, with defaults for drive mode, location sampling and history retention. The constructor
 * fills inherited identity fields with fixed values, and getUserFromThisMaster projects the
 * profile into a User under the fixed master login.
 */
package ai.myfamily.android.core.model;

import com.billing.PurchaseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.Data;

import model.ChatSortType;
import model.MessageType;
import model.Section;
import model.UnitSystem;

import com.google.gson.annotations.SerializedName;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

@Data
public class Master extends AbstractUser {

    public static final String MASTER_LOGIN = "master";
    @SerializedName("id")
    public long id = 1L;
    public boolean isHasPin;
    public String lastGroupId = "";
    public Section lastSection = Section.ONBOARD;
    public Boolean isShowGS;
    public List<MessageType> notShowMessageTypes = new ArrayList<>();
    public PurchaseInfo purchaseInfo;
    public int counterLauncher = 1;
    public int currentVersion;
    public int currentZoom;
    public Settings settings = new Settings();
    public UnitSystem unit = UnitSystem.METRIC;

    public boolean isDriveMode = true;
    public boolean isRecordLocations = true;
    public boolean isHardRecordLocations;

    public static final int DEFAULT_SENSITIVITY = 9;
    public static final int DEFAULT_HIGH_SPEED = 90;
    public static final int DEFAULT_VERY_HIGH_SPEED = 120;
    public int driveModeSensitivity = DEFAULT_SENSITIVITY;
    public int driveModeHighSpeed = DEFAULT_HIGH_SPEED;
    public int driveModeVeryHighSpeed = DEFAULT_VERY_HIGH_SPEED;
    public static final int DEFAULT_DRIVE_FREQUENCY_SEC = 10;
    public int driveServiceFrequencySec = DEFAULT_DRIVE_FREQUENCY_SEC;
    /**
     * 60 * 2 gives 120 seconds, twelve times the 10-second drive-service default.
     */
    public static final int DEFAULT_LOCATION_FREQUENCY_SEC = 60 * 2;
    public int locationServiceFrequencySec = DEFAULT_LOCATION_FREQUENCY_SEC;
    // Retention period, stored in milliseconds
    public long saveHistoryDays = TimeUnit.DAYS.toMillis(14);
    public boolean isShowPanic = true;
    public String currencyCode = "";
    public ChatSortType groupSortType = ChatSortType.TYPE_AZ;
    public int errorPinCount = 0;
    public long lastPinTime;
    public String pushCircle;
    public Long personalSeq = -1L;
    public int lastAppVersion = 0;
    public PanelState lastPanelState;
    public int signedPreKeyIndex = 1;

    /**
     * Field initializers run before this body, so lastAppVersion ends at 553 rather than the 0
     * declared above. Each instance gets its own empty permissions set.
     */
    public Master() {
        login = MASTER_LOGIN;
        system = "ANDROID";
        permissions = new HashSet<>();
        isMainDevice = true;
        premiumUntilTime = 0L;
        lastAppVersion = 553;
    }

    /**
     * Lombok's generated equals checks canEqual on the other object, so only Master instances can
     * equal a Master.
     */
    @Override
    public boolean canEqual(Object other) {
        return other instanceof Master;
    }

    @Override
    public String getLogin() {
        return login;
    }

    /**
     * Builds a new User field by field with login fixed to MASTER_LOGIN. Permissions are assigned
     * by reference, so set changes show through both objects. Settings and drive-mode values are
     * not carried over.
     */
    public User getUserFromThisMaster() {
        User user = new User();
        user.login = MASTER_LOGIN;
        user.name = name;
        user.avatarUrl = avatarUrl;
        user.type = type;
        user.isChild = isChild;
        user.system = system;
        user.battery = battery;
        user.parent = parent;
        user.isMainDevice = isMainDevice;
        user.permissions = permissions;
        user.updated = updated;
        user.pid = pid;
        user.isShowLocation = isShowLocation;
        user.privateKey = privateKey;
        user.setLastLocation(this.getLastLocation());
        return user;
    }

}
