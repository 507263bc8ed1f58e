/*
 * User snapshot exchanged as JSON: profile, battery, permissions, last location and online state,
 * plus version fields that are set after construction.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The defaulted parameters (qualities, lat, lng, accuracy, locationTs) fill in zero or empty
 * values only when the object is built through this Kotlin constructor.
 */
class WsUserDTO(
    @SerializedName("pid") val pid: Long?,
    @SerializedName("address") val address: String?,
    @SerializedName("login") val login: String,
    @SerializedName("name") val name: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("type") val type: UserType?,
    @SerializedName("isChild") val isChild: Boolean,
    @SerializedName("system") val system: String,
    @SerializedName("premiumType") val premiumType: String?,
    @SerializedName("battery") val battery: Int,
    @SerializedName("parent") val parent: String?,
    @Deprecated("")
    @SerializedName("qualities") val qualities: Set<Quality> = HashSet(),
    @SerializedName("permissions") val permissions: Set<UserPermission>?,
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("accuracy") val accuracy: Int = 0,
    @SerializedName("locationTs") val locationTs: Long = 0,
    @SerializedName("privateKey") val privateKey: String?,
    @SerializedName("isOnline") val isOnline: Boolean
) {
    /**
     * These three properties sit outside the constructor and are set afterwards; the mappers copy
     * version and versionCompatibility but leave deviceId at 1.
     */
    @SerializedName("versionCompatibility")
    var versionCompatibility: Int = 0

    @SerializedName("deviceId")
    var deviceId: Int = 1

    @SerializedName("version")
    var version: Int = -1
}
