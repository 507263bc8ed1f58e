/*
 * Gson model of one group member: a login, a mutable device id defaulting to 1, and an admin flag.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class ResGroupMember(
    @field:SerializedName("login") val login: String,
    @field:SerializedName("deviceId")
    var deviceId: Int = 1,
    @field:SerializedName("isAdmin")
    val isAdmin: Boolean
)
