package net.ixvilix.android.voip.data.dto

/**
 * Data model class denoting Voip Call status.
 */
sealed class VoIpCallStatus {

    /**
     * Call is running, has call time.
     *
     * @param callTimeString Time of the call running.
     */
    data class Active(val callTimeString: String = "00:00") : VoIpCallStatus()

    /**
     * Radio nanny broadcasting currently.
     */
    object RadioNanny : VoIpCallStatus()

    /**
     * No call being ran currently.
     */
    object Inactive : VoIpCallStatus()
}
