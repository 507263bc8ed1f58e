/*
 * Gson request body with a group id and an optional admin, null unless given.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

class AdminRequestDto(
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("admin") val admin: String? = null
)
