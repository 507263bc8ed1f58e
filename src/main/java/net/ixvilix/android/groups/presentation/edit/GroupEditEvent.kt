/*
 * Group edit events: a close signal, or a toast carrying its text.
 */
package net.ixvilix.android.groups.presentation.edit

sealed class GroupEditEvent {
    data object CloseEvent : GroupEditEvent()
    data class ToastEvent(val text: String) : GroupEditEvent()
}
