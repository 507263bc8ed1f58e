/*
 * Turns each VoIpStore state into a UiNannyState and a matching notification state, and exposes
 * both as read-only StateFlows. The binder maps every store state on the main dispatcher and
 * passes the result to acceptUiState. That method then sets both flows, so they change together.
 * Binding starts as soon as the presenter is constructed.
 */
package net.ixvilix.android.voip.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import net.ixvilix.android.voip.domain.api.VoIpStore
import net.ixvilix.android.voip.domain.model.User
import net.ixvilix.android.voip.presentation.mapper.NannyNotificationStateMapper
import net.ixvilix.android.voip.presentation.mapper.UiNannyStateMapper
import net.ixvilix.android.voip.presentation.model.CallNotificationState
import net.ixvilix.android.voip.presentation.model.UiNannyState

class NannyPresenter(
    private val store: VoIpStore,
    private val uiStateMapper: UiNannyStateMapper,
    private val notificationStateMapper: NannyNotificationStateMapper,
) {
    /**
     * Collectors see this value until the binder delivers the first mapped store state.
     */
    private val _uiState = MutableStateFlow<UiNannyState>(UiNannyState.Inactive(0, User("")))
    val uiState = _uiState.asStateFlow()

    private val _notificationState = MutableStateFlow<CallNotificationState.RadioNanny?>(null)
    val notificationState = _notificationState.asStateFlow()

    /**
     * Main.immediate runs the mapping without redispatching when the caller is already on the main
     * thread.
     */
    private val binder = bind(Dispatchers.Main.immediate) {
        store.states.map {
            uiStateMapper.map(it)
        } bindTo ::acceptUiState
    }

    init {
        binder.start()
    }

    private fun acceptUiState(uiState: UiNannyState) {
        _uiState.value = uiState
        // The notification is derived from the UI state just set, never from the store directly.
        _notificationState.value = notificationStateMapper.map(uiState)
    }

}
