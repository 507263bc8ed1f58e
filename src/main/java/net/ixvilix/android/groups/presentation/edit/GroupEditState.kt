/*
 * Immutable state for editing a group, a data class so changes are made by copy with new field
 * values.
 */
package net.ixvilix.android.groups.presentation.edit

/**
 * Every field has a default, so GroupEditState() builds a starting state; isMyGroup is the only
 * flag defaulting to true.
 */
data class GroupEditState(
    val groupId: String = "",
    val name: String = "",
    val nameEdit: String = "",
    val nameEditMode: Boolean = false,
    val icon: Int = 0,
    val customAvatarSelected: Boolean = false,
    val isAvatarLoading: Boolean = false,
    val avatar: String? = null,
    val privateKey: String? = null,
    val isPrivate: Boolean = false,
    val isEmergencyPinEnabled: Boolean = false,
    val isCanBecomeAdmin: Boolean = false,
    val isMyGroup: Boolean = true,
    val canLeave: Boolean = false,
    val isShowMasterLocation: Boolean = false,
    val isReceiveDriveSecurityMsg: Boolean = false,
    val isReceivePanicSignal: Boolean = false,
    val isSendPanicSignal: Boolean = false,
)
