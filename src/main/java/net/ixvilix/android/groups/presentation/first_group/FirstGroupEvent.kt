/*
 * First-group screen events; only a toast carrying its text exists.
 */
package net.ixvilix.android.groups.presentation.first_group

sealed class FirstGroupEvent {
    data class ToastEvent(val text: String) : FirstGroupEvent()
}
