/*
 * Defines one-off list events; only errors exist, carrying a message string.
 */
package net.ixvilix.android.users.presentation.list

sealed class MemberListEvent {
    data class ErrorEvent(val error: String) : MemberListEvent()
}
