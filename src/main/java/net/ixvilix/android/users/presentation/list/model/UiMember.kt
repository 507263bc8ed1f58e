/*
 * Flat, display-ready record for one member in the list.
 */
package net.ixvilix.android.users.presentation.list.model

/**
 * The avatar, key and last-update text may be null, while the last-update timestamp and battery
 * always carry a value.
 */
data class UiMember(
    val isSynchronized: Boolean,
    val isMaster: Boolean,
    val isAdmin: Boolean,
    val login: String,
    val avatarId: String?,
    val privateKey: String?,
    val name: String,
    val isChild: Boolean,
    val battery: Int,
    val isOnline: Boolean,
    val lastUpdatedString: String?,
    val lastUpdatedTs: Long,
    val isMicPermissionGranted: Boolean,
    val isLocationHidden: Boolean,
    val isLocationExists: Boolean,
    val isSyncRequested: Boolean
)
