/*
 * Declares a bridge to telecom call control: actions run through one suspending performAction with
 * an untyped result, beside hold toggling and disposal.
 */
package net.ixvilix.android.voip.domain.api

import net.ixvilix.android.voip.domain.model.EndCallReason

interface TelecomApiManager {
    suspend fun performAction(action: TelecomCallAction): Any?

    fun setCallHold(callId: String, hold: Boolean)
    fun dispose()

    /**
     * Sealed, so a when over actions can be exhaustive without else.
     */
    sealed interface TelecomCallAction {
        object Answer : TelecomCallAction
        object Activate : TelecomCallAction
        data class Disconnect(val cause: EndCallReason) : TelecomCallAction
        data class SwitchAudioEndpoint(val endpointId: String) : TelecomCallAction
    }
}
