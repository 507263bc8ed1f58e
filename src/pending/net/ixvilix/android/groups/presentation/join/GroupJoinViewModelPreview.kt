/*
 * No-op GroupJoinViewModel for previews: both actions do nothing, state stays at a default
 * GroupJoinState, and events never emit because nothing writes to that flow.
 */
package net.ixvilix.android.groups.presentation.join

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GroupJoinViewModelPreview : GroupJoinViewModel {
    override fun updateCode(text: String) {}

    override fun onJoin() {}

    override val state: StateFlow<GroupJoinState> =
        MutableStateFlow(GroupJoinState())

    override val events: SharedFlow<Any> =
        MutableSharedFlow()
}
