/*
 * Gson request body with a group id and two flags, updateCode and isChild, each false unless the
 * caller sets them.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class ReqInviteCode(
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("updateCode") val updateCode: Boolean = false,
    @field:SerializedName("isChild") val isChild: Boolean = false,
)
