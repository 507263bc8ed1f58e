/*
 * Events from group creation: either creation finished, or a text to show as a toast.
 */
package net.ixvilix.android.groups.presentation.create

sealed class GroupCreateEvent {
    data object CreatedEvent: GroupCreateEvent()
    data class ToastEvent(val text: String): GroupCreateEvent()
}
