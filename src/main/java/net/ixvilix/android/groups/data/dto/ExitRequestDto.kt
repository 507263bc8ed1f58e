/*
 * Gson request body naming a group and its exiting member; admin may be null, and the mutable
 * device id defaults to 1.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class ExitRequestDto(
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("exitMember") val exitMember: String,
    @field:SerializedName("admin") val admin: String? = null,
    @field:SerializedName("exitMemberDeviceId") var exitMemberDeviceId: Int = 1
)
