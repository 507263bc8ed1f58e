/*
 * No-op implementation for previews: state stays at the default GroupCreateState and no event is
 * ever emitted, because every input call returns Unit without touching either flow.
 */
package net.ixvilix.android.groups.presentation.create

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GroupCreateViewModelPreview : GroupCreateViewModel {

    override val state: StateFlow<GroupCreateState> = MutableStateFlow(GroupCreateState())
    override val events = MutableSharedFlow<GroupCreateEvent>()

    override fun onSave() = Unit

    override fun setPrivate(isPrivate: Boolean) = Unit

    override fun setIcon(icon: Int) = Unit

    override fun onAvatarSelected(uri: Uri?) = Unit

    override fun setName(value: String) = Unit
}
