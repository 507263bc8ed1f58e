/*
 * Stores one user's device record as a Room entity and rebuilds it from a websocket user message
 * with updateFromWs. The merge takes most fields from the message but keeps pid, isShowLocation,
 * version and versionCompatibility from the stored row. It keeps the previous location when the
 * message has a zero coordinate, and adds one skdm entry only when both a key and a value are
 * given.
 */
package net.ixvilix.android.users.data.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.users.data.dto.UserPermission
import net.ixvilix.android.users.data.dto.WsUserDTO
import java.util.Date

/**
 * Rows are unique per login and deviceId pair, so one login can have several device rows; deviceId
 * defaults to 1.
 */
@Entity(primaryKeys = ["login", "deviceId"])
class UserDBO (
    @SerializedName("pid") val pid: Long = 0L,
    @ColumnInfo @SerializedName("login") val login: String,
    @ColumnInfo @SerializedName("deviceId") var deviceId: Int = 1,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @ColumnInfo @SerializedName("isChild") val isChild: Boolean = false,
    @SerializedName("system") val system: String? = null,
    @ColumnInfo @SerializedName("battery") val battery: Int = 0,
    @ColumnInfo @SerializedName("permissions") val permissions: Set<UserPermission> = setOf(),
    @ColumnInfo @SerializedName("isShowLocation") val isShowLocation: Boolean = true,
    @SerializedName("lastLocation") val lastLocation: Location? = null,
    @SerializedName("privateKey") val privateKey: String? = null,
    @ColumnInfo @SerializedName("lastUpdated") val lastUpdated: Date,
    @ColumnInfo @SerializedName("isOnline") val isOnline: Boolean = false,
    @SerializedName("skdm") val skdm: Map<String, ByteArray> = mapOf(),
    @SerializedName("version") val version: Int = -1,
    @SerializedName("versionCompatibility") val versionCompatibility: Int = 0
) {
    /**
     * Returns a new instance and leaves this one untouched; ts becomes lastUpdated, and a key
     * already in skdm is overwritten by the new value.
     */
    fun updateFromWs(wsUser: WsUserDTO, ts: Date, key: String?, value: ByteArray?): UserDBO {
        // A deviceId of zero or below falls back to 1 (0 or -3 both give 1), and null permissions
        // become an empty set.
        return UserDBO(
            pid = this.pid,
            login = wsUser.login,
            deviceId = wsUser.deviceId.takeIf { it > 0 } ?: 1,
            name = wsUser.name,
            avatarUrl = wsUser.avatarUrl,
            isChild = wsUser.isChild,
            system = wsUser.system,
            battery = wsUser.battery,
            permissions = wsUser.permissions ?: setOf(),
            privateKey = wsUser.privateKey,
            isOnline = wsUser.isOnline,
            isShowLocation = this.isShowLocation,
            lastLocation = if (wsUser.lat != 0.0 && wsUser.lng != 0.0) {
                // A new location is built only when lat and lng are both non-zero, so a point at
                // exactly 0.0 on either axis keeps the stored lastLocation.
                Location().apply {
                    lat = wsUser.lat
                    lng = wsUser.lng
                    // The comparison is exact and case-sensitive, so only a system of "IOS" drops
                    // the address.
                    address = if ("IOS" == wsUser.system) null else wsUser.address
                    accuracy = wsUser.accuracy
                    // locationTs is read as milliseconds since the epoch by the Date(long)
                    // constructor.
                    date = Date(wsUser.locationTs)
                }
            } else {
                // Keeping the old location means a message without coordinates never clears a
                // known position.
                this.lastLocation
            },
            lastUpdated = ts,
            skdm = if (value != null && key != null) this.skdm.toMutableMap().apply { put(key, value) }.toMap() else this.skdm,
            version = this.version,
            versionCompatibility = this.versionCompatibility
        )
    }
}
