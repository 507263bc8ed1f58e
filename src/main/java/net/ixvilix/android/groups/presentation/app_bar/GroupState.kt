/*
 * Immutable snapshot of the current group for the app bar; defaults describe an empty,
 * synchronized, idle group until data arrives.
 */
package net.ixvilix.android.groups.presentation.app_bar

data class GroupState(
    val groupId: String = "",
    val name: String = "",
    val membersCount: Int = 0,
    val lastCode: String = "",
    val icon: Int = 0,
    val avatar: String? = null,
    val privateKey: String? = null,
    val isPrivate: Boolean = false,
    val isSynchronized: Boolean = true,
    val isSyncLoading: Boolean = false,
)
