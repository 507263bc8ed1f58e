/*
 * Gson model of a group entry reply: the JSON key author is read into authorInvite, and members
 * arrive as ResGroupMember entries with a Long date.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class ResEnterToGroup(
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("author") val authorInvite: String,
    @field:SerializedName("isChild") val isChild: Boolean = false,
    @field:SerializedName("members") val membersList: List<ResGroupMember> = emptyList(),
    @field:SerializedName("date") val date: Long = 0L
)
