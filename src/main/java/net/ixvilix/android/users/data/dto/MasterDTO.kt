/*
 * Carries a device's push token, which may be null, and its system name.
 */
package net.ixvilix.android.users.data.dto

import com.google.gson.annotations.SerializedName

class MasterDTO(
    @SerializedName("fcmId") val fcmId: String?,
    @SerializedName("system") val system: String
)
