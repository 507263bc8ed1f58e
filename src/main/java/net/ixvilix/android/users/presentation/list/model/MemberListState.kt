/*
 * Holds the screen state for the member list.
 */
package net.ixvilix.android.users.presentation.list.model

import net.ixvilix.android.users.domain.data.GroupDataForUsers

/**
 * Defaults give an empty group, no members and all flags false, so a state can exist before any
 * data loads.
 */
data class MemberListState(
    val members: List<UiMember> = emptyList(),
    val group: GroupDataForUsers = GroupDataForUsers("", emptyList(), "", emptyMap()),
    val isShowAddUser: Boolean = false,
    val isIamAdmin: Boolean = false,
    val isIamChild: Boolean = false
)
