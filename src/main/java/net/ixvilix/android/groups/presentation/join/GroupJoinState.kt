/*
 * Join screen state: a loading flag, the entered code, and error text or null.
 */
package net.ixvilix.android.groups.presentation.join

data class GroupJoinState(
    val isLoading: Boolean = false,
    val code: String = "",
    val errorString: String? = null
)
