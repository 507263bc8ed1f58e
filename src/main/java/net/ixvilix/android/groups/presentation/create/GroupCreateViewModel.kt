/*
 * Contract between the group-creation screen and its logic: the screen observes state and one-off
 * events, and reports user input through the setter calls.
 */
package net.ixvilix.android.groups.presentation.create

import android.net.Uri
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface GroupCreateViewModel {
    val state: StateFlow<GroupCreateState>
    val events: SharedFlow<GroupCreateEvent>
    fun onSave()
    fun setPrivate(isPrivate: Boolean)
    fun setIcon(icon: Int)
    fun onAvatarSelected(uri: Uri?)
    fun setName(value: String)
}
