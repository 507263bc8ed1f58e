/*
 * Screen contract: observe state and events, send typed code through updateCode, then call onJoin.
 */
package net.ixvilix.android.groups.presentation.join

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface GroupJoinViewModel {
    val state: StateFlow<GroupJoinState>
    val events: SharedFlow<GroupJoinEvent>
    fun updateCode(text: String)
    fun onJoin()
}
