/*
 * Immutable snapshot of the group-creation screen: typed name, validation error, suggested names,
 * chosen icon or uploaded avatar, key and privacy flag.
 */
package net.ixvilix.android.groups.presentation.create

data class GroupCreateState(
    val name: String = "",
    val isLoading: Boolean = false,
    val errorString: String? = null,
    val freqUsedNames: List<String> = emptyList(),
    val icon: Int = 0,
    val customAvatarSelected: Boolean = false,
    val isAvatarLoading: Boolean = false,
    val avatar: String? = null,
    val privateKey: String? = null,
    val isPrivate: Boolean = false,

    )
