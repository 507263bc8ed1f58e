/*
 * Holds the call status in a state flow that starts as Inactive and exposes it as a single
 * LiveData built once, so every getStatus caller observes the same stream. Only code in this
 * module can write a status, through setStatus.
 */
package net.ixvilix.android.voip.domain.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.ixvilix.android.voip.data.api.VoIpStatusPresenter
import net.ixvilix.android.voip.data.dto.VoIpCallStatus

class VoIpStatusPresenterImpl : VoIpStatusPresenter {
    private val statusFlow = MutableStateFlow<VoIpCallStatus>(VoIpCallStatus.Inactive)

    private val publicStatusFlow: StateFlow<VoIpCallStatus> = statusFlow.asStateFlow()

    private val statusLiveData: LiveData<VoIpCallStatus> = publicStatusFlow.asLiveData()

    override fun getStatus(): LiveData<VoIpCallStatus> = statusLiveData

    internal fun setStatus(state: VoIpCallStatus) {
        statusFlow.value = state
    }

}
