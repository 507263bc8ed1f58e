/*
 * Holds the locally stored master-device record as a single Room row that Gson can also serialize.
 * The row holds identity, keys, licence data, map and location settings, and PIN state. Every
 * property is a val, so any change means building a new instance, usually with the previous values
 * plus the changed one. The companion constants supply the defaults for id, login and drive and
 * location tuning. A row built with the default id always gets primary key 1, so two such rows
 * collide on the same key.
 */
package net.ixvilix.android.users.data.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.MessageType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit
import net.ixvilix.android.users.data.dto.UserPermission

/**
 * Room entity whose Gson names equal the property names, so JSON keys match the default column
 * names. system, privateKey, language and mapProvider have no defaults and must always be passed;
 * privateKey is nullable but must still be given explicitly. The unit field is
 * net.ixvilix.android.core.db.Unit, not kotlin.Unit. version and personalSeq default to -1, while
 * lastAppVersion and versionCompatibility default to 0. The saveHistoryDays default is 14 ×
 * 86,400,000 ms = 1,209,600,000.
 */
@Entity
class MasterDBO(// Master
    @PrimaryKey @SerializedName("id") val id: Long = MasterDBO.MASTER_DEVICE_ID.toLong(),
    @SerializedName("pid") val pid: Long? = null,
    @ColumnInfo @SerializedName("login") val login: String = MasterDBO.MASTER_LOGIN,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("isChild") val isChild: Boolean = false,
    @SerializedName("system") val system: String,
    @SerializedName("battery") val battery: Int = 0,
    @ColumnInfo @SerializedName("permissions") val permissions: Set<UserPermission> = hashSetOf(),
    @SerializedName("isShowLocation") val isShowLocation: Boolean = true,
    @ColumnInfo @SerializedName("lastLocation") val lastLocation: Location? = null,
    @SerializedName("privateKey") val privateKey: String?,
    @SerializedName("isHasPin") val isHasPin: Boolean = false,
    @ColumnInfo @SerializedName("lastGroupId") val lastGroupId: String = "",
    @ColumnInfo @SerializedName("lastSection") val lastSection: Section = Section.ONBOARD,
    @ColumnInfo @SerializedName("notShowMessageTypes") val notShowMessageTypes: List<MessageType> = ArrayList(),
    @SerializedName("purchaseInfo") val purchaseInfo: PurchaseInfo? = null,
    @ColumnInfo @SerializedName("premiumType") val premiumType: String = "NONE",
    @SerializedName("currentZoom") val currentZoom: Int = 0,
    @ColumnInfo @SerializedName("language") val language: String,
    @ColumnInfo @SerializedName("mapProvider") val mapProvider: MapProvider,
    @ColumnInfo @SerializedName("mapType") val mapType: MapType = MapType.NORMAL,
    @ColumnInfo @SerializedName("unit") val unit: Unit = Unit.METRIC,
    @SerializedName("isDriveMode") val isDriveMode: Boolean = true,
    // record location
    @SerializedName("isRecordLocations") val isRecordLocations: Boolean = true,
    @ColumnInfo @SerializedName("isHardRecordLocations") val isHardRecordLocations: Boolean = false,
    @ColumnInfo @SerializedName("isAdvancedLocationSettingsMode") val isAdvancedLocationSettingsMode: Boolean = false,
    @ColumnInfo @SerializedName("locationSettingsLevel") val locationSettingsLevel: Int = 0,
    @SerializedName("driveModeSensitivity") val driveModeSensitivity: Int = MasterDBO.Companion.DEFAULT_SENSITIVITY,
    // speed
    @SerializedName("driveModeHighSpeed") val driveModeHighSpeed: Int = MasterDBO.Companion.DEFAULT_HIGH_SPEED,
    @SerializedName("driveModeVeryHighSpeed") val driveModeVeryHighSpeed: Int = MasterDBO.Companion.DEFAULT_VERY_HIGH_SPEED,
    // frequency
    @ColumnInfo @SerializedName("driveServiceFrequencySec") val driveServiceFrequencySec: Int = MasterDBO.Companion.DEFAULT_DRIVE_FREQUENCY_SEC,
    @ColumnInfo @SerializedName("locationServiceFrequencySec") val locationServiceFrequencySec: Int = MasterDBO.Companion.DEFAULT_LOCATION_FREQUENCY_SEC,
    @SerializedName("saveHistoryDays") val saveHistoryDays: Long = 1209600000L, // 14 days in milliseconds
    @SerializedName("isShowPanic") val isShowPanic: Boolean = true,
    @ColumnInfo @SerializedName("currencyCode") val currencyCode: String = "",
    @ColumnInfo @SerializedName("groupSortType") val groupSortType: GroupSortType = GroupSortType.TYPE_AZ,
    @ColumnInfo @SerializedName("errorPinCount") val errorPinCount: Int = 0,
    @ColumnInfo @SerializedName("lastPinTime") val lastPinTime: Long = 0,
    @SerializedName("pushCircle") val pushCircle: String? = null,
    @ColumnInfo @SerializedName("personalSeq") val personalSeq: Long = -1, // seq for personal messages
    @ColumnInfo @SerializedName("lastAppVersion") val lastAppVersion: Int = 0, // last update app version
    @SerializedName("version") val version: Int = -1,
    @SerializedName("versionCompatibility") val versionCompatibility: Int = 0,// minimal version compatibility
    @SerializedName("licenseKey") val licenseKey: String? = null,
    @SerializedName("startLicenseKey") val startLicenseKey: Long = 0,
    @SerializedName("expireLicenseKey") val expireLicenseKey: Long = 0,
    @SerializedName("serverUrl") val serverUrl: String? = null,
    @SerializedName("signedPreKeyIndex") val signedPreKeyIndex: Int = 1
) {
    // The constants are const so they can serve as compile-time default arguments in the
    // constructor above. Changing one alters the defaults only for rows built afterwards; rows
    // already stored keep the values they were saved with.
    companion object {
        /**
         * This is an Int while the id column is a Long, which is why the default calls toLong(),
         * turning 1 into 1L.
         */
        const val MASTER_DEVICE_ID = 1

        /**
         * The default login for the master row, which Gson writes and reads under the key "login".
         */
        const val MASTER_LOGIN = "master"
        /**
         * The default for driveModeSensitivity. The class enforces no range, so any Int passed in
         * is accepted.
         */
        const val DEFAULT_SENSITIVITY = 9
        /**
         * The default high speed is lower than DEFAULT_VERY_HIGH_SPEED (90 < 120). The constructor
         * does not check that this order holds for values passed in explicitly.
         */
        const val DEFAULT_HIGH_SPEED = 90
        const val DEFAULT_VERY_HIGH_SPEED = 120
        /**
         * The drive interval is one twentieth of the location interval by default (300 / 15 = 20).
         * Both values are seconds stored as Int, unlike the Long millisecond fields.
         */
        const val DEFAULT_DRIVE_FREQUENCY_SEC = 15
        /**
         * Used only as the default for locationServiceFrequencySec; a value passed explicitly
         * replaces it.
         */
        const val DEFAULT_LOCATION_FREQUENCY_SEC = 300 // seconds (5 minutes)
    }
}
