/*
 * Gson model of an invite code tied to a group and an author, with a Long date; all fields are
 * mutable.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class ResInviteCode(
    @field:SerializedName("groupId") var groupId: String,
    @field:SerializedName("author") var author: String,
    @field:SerializedName("code") var code: String,
    @field:SerializedName("date") var date: Long
)
