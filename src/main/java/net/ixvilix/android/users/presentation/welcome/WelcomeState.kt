/*
 * Immutable snapshot of the welcome screen, replaced through copy on every change.
 */
package net.ixvilix.android.users.presentation.welcome

data class WelcomeState(
    val name: String? = null,
    val nameEdit: String = "",
    val nameEditMode: Boolean = false,
    val isAvatarLoading: Boolean = false,
    val avatar: String? = null,
    val privateKey: String? = null
)
