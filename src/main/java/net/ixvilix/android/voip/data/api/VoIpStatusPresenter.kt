package net.ixvilix.android.voip.data.api

import androidx.lifecycle.LiveData
import net.ixvilix.android.voip.data.dto.VoIpCallStatus

/**
 * Interface needed for VoIp status (call running, radio nanny, none) presentation.
 */
interface VoIpStatusPresenter {

    /**
     * Live Data with status value.
     */
    fun getStatus(): LiveData<VoIpCallStatus>
}
