/*
 * Gson model of a group's sync state: id, name, logo, avatar, private key, author, admin, privacy,
 * version and location visibility, plus an optional member list and parent device map; name,
 * avatar, private key and admin may be null.
 */
package net.ixvilix.android.groups.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Members, parentDevicesMap and isMembersListSync default to empty and false, so toWsSyncGroup
 * leaves them at those values.
 */
class WsSyncGroup(
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("logo") val logo: Int,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("privateKey") val privateKey: String?,
    @field:SerializedName("author") val author: String,
    @field:SerializedName("admin") val admin: String?,
    @field:SerializedName("isPrivate") val isPrivate: Boolean,
    @field:SerializedName("groupVersion") val groupVersion: Int,
    @field:SerializedName("isShowMyLocation") val isShowMyLocation: Boolean,
    @field:SerializedName("members") val members: List<String> = emptyList(),
    @field:SerializedName("parentDevicesMap") val parentDevicesMap: Map<String, String> = emptyMap(),
    @field:SerializedName("isMembersListSync") val isMembersListSync: Boolean = false
)
