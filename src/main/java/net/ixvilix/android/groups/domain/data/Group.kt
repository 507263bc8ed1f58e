/*
 * Holds one group's settings, members and sync state as an immutable value, with a lookup for
 * per-login location visibility.
 */
package net.ixvilix.android.groups.domain.data

import java.util.Date
import net.ixvilix.android.groups.domain.UserAddress

data class Group(
    val groupId: String,
    val name: String?,
    val logo: Int,
    val avatar: String?,
    val admin: String?,
    val members: List<UserAddress>,
    val codes: List<UserAddress>,
    val isReceivePanicSignal: Boolean,
    val isSendPanicSignal: Boolean,
    val isReceiveDriveSecurityMsg: Boolean,
    val isEmergencyPinEnabled: Boolean,
    val updatedTime: Date?,
    val calendarSyncedTasks: List<String>,
    val notifiedTasks: List<String>,
    val tasksVersion: Int,
    val groupVersion : Int,
    val showUserLocation: Map<String, Boolean>,
    val groupSeq: Long?,
    val isPrivate: Boolean,
    val privateKey: String?,
    val isSyncedWithServer: Boolean) {

    /**
     * A login with no entry in showUserLocation counts as visible, so an empty map shows everyone;
     * only an explicit false hides a user.
     */
    fun isUserLocationVisible(login: String) : Boolean {
        return showUserLocation.get(login) ?: true
    }
}
