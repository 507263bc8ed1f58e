/*
 * Connects the app's VoIP layer to the androidx Telecom CallsManager in both directions.
 * registerCall starts a fresh coroutine scope and action channel, then runs addCall, whose
 * call-control block collects actions queued by performAction and carries them out against the
 * active call. Telecom callbacks and the endpoint and mute flows are turned into VoIpBootstrapper
 * actions for actionHandler. actionChannel, scope and endpoints are shared across these paths and
 * are replaced on each registerCall. Until registerCall runs, and after dispose, performAction has
 * no channel and does nothing.
 */
package net.ixvilix.android.voip.domain.impl

import androidx.core.telecom.CallEndpointCompat
import net.ixvilix.android.voip.domain.model.CallEndpoint
import net.ixvilix.android.voip.domain.model.SpeakerState
import android.net.Uri
import android.telecom.DisconnectCause
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.ixvilix.android.voip.domain.api.TelecomApiManager
import net.ixvilix.android.voip.domain.api.TelecomApiManager.TelecomCallAction
import net.ixvilix.android.voip.domain.model.EndCallReason

/**
 * Telecom types other than speaker, Bluetooth and wired headset all fall through to EARPIECE, and
 * the identifier is turned into a string for the app model.
 */
internal fun CallEndpointCompat.toCallEndpoint(): CallEndpoint {
    return CallEndpoint(
        name = this.name,
        type = when (this.type) {
            CallEndpointCompat.TYPE_SPEAKER -> SpeakerState.SPEAKER
            CallEndpointCompat.TYPE_BLUETOOTH -> SpeakerState.BLUETOOTH
            CallEndpointCompat.TYPE_WIRED_HEADSET -> SpeakerState.WIRED_HEADSET
            else -> SpeakerState.EARPIECE
        },
        identifier = this.identifier.toString()
    )
}

internal class TelecomApiManagerImpl(
    private val callsManager: CallsManager,
    private val logger: ErrorReporter
) : TelecomApiManager {

    /**
     * Every callback reaches the handler through a null-safe call, so events that arrive while it
     * is unset are dropped.
     */
    var actionHandler: VoIpBootstrapper.ActionReceiver? = null
    private var actionChannel: Channel<TelecomCallAction>? = null
    private var scope: CoroutineScope? = null
    private var endpoints: List<CallEndpointCompat> = emptyList()

    /**
     * The Int argument is ignored; any answer is reported the same way.
     */
    private val onIsCallAnswered: suspend (Int) -> Unit = {
        actionHandler?.onReceive(VoIpBootstrapper.Action.CallAnsweredTelecom)
    }
    /**
     * Mirrors doDisconnect's mapping. For example, REASON_BUSY is sent as REMOTE and comes back
     * here as REASON_BUSY, while LOCAL or ERROR both become REASON_HANGUP.
     */
    private val onIsCallDisconnected: suspend (DisconnectCause) -> Unit = {
        actionHandler?.onReceive(
            VoIpBootstrapper.Action.HangupCallTelecom(
                // Busy calls are disconnected with the REMOTE cause, see doDisconnect
                when (it.code) {
                    DisconnectCause.REMOTE -> EndCallReason.REASON_BUSY
                    DisconnectCause.REJECTED -> EndCallReason.REASON_DECLINED
                    else -> EndCallReason.REASON_HANGUP
                }
            )
        )
    }
    private val onIsCallActive: suspend () -> Unit = {
        actionHandler?.onReceive(VoIpBootstrapper.Action.CallActiveTelecom)
    }
    private val onIsCallInactive: suspend () -> Unit = {
        actionHandler?.onReceive(VoIpBootstrapper.Action.CallInactiveTelecom)
    }

    init {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * A failed answer is reported as an ERROR disconnect, which the handler receives as
     * REASON_HANGUP.
     */
    private suspend fun doAnswer(callScope: CallControlScope) {
        callScope.o().let { answerResult ->
            when (answerResult) {
                is CallControlResult.Success -> onIsCallAnswered(2)
                is CallControlResult.Error -> onIsCallDisconnected(DisconnectCause(DisconnectCause.ERROR))
            }
        }
    }

    private suspend fun doDisconnect(
        callScope: CallControlScope,
        action: TelecomCallAction.Disconnect
    ) {
        val disconnectCause = when (action.cause) {
            EndCallReason.REASON_DECLINED -> DisconnectCause(DisconnectCause.REJECTED)
            EndCallReason.REASON_BUSY -> DisconnectCause(DisconnectCause.REMOTE)
            else -> DisconnectCause(DisconnectCause.LOCAL)
        }
        // Telecom is told first, then the same cause is reported locally so the handler receives
        // the matching reason.
        callScope.disconnect(disconnectCause)
        onIsCallDisconnected(disconnectCause)
    }

    override fun registerCall(displayName: String, isIncoming: Boolean) {
        // Every call gets this same fixed address; only displayName and direction vary.
        val uri = Uri.parse("tel:12345")
        val direction = if (isIncoming) {
            CallAttributesCompat.DIRECTION_INCOMING
        } else {
            CallAttributesCompat.DIRECTION_OUTGOING
        }
        val attrs = CallAttributesCompat(
            displayName = displayName,
            address = uri,
            direction = direction,
        )
        // This is a rendezvous channel, so a send in performAction suspends until the collector
        // inside addCall takes the action.
        val channel = Channel<TelecomCallAction>()
        actionChannel = channel
        // Cancelling the previous scope ends that call's coroutine and runs its finally block
        // before the new call is set up.
        scope?.cancel()
        val callScope = CoroutineScope(SupervisorJob())
        scope = callScope
        callScope.launch {
            try {
                with(callsManager) {
                    addCall(
                        attrs,
                        onIsCallAnswered,
                        onIsCallDisconnected,
                        onIsCallActive,
                        onIsCallInactive,
                    ) {
                        // These coroutines are launched inside the call-control block, so they
                        // live only as long as the registered call.
                        launch {
                            actionChannel!!.receiveAsFlow().collect { action ->
                                when (action) {
                                    TelecomCallAction.Answer -> doAnswer(this@addCall)
                                    is TelecomCallAction.Disconnect -> doDisconnect(this@addCall, action)
                                    is TelecomCallAction.SwitchAudioEndpoint -> {
                                        // An unknown id ends handling of only this action via
                                        // return@collect, and the collector keeps running.
                                        val newEndpoint = endpoints
                                            .find { it.c.toString() == action.endpointId }
                                            ?: return@collect
                                        requestEndpointChange(newEndpoint)
                                    }

                                    // A successful result is reported as active; an error is
                                    // reported as an ERROR disconnect.
                                    TelecomCallAction.Activate -> {
                                        when (I()) {
                                            is CallControlResult.Success -> onIsCallActive()
                                            is CallControlResult.Error -> {
                                                onIsCallDisconnected(DisconnectCause(DisconnectCause.ERROR))
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        launch {
                            x().collect {
                                actionHandler?.onReceive(
                                    VoIpBootstrapper.Action.CurrentCallEndpointTelecom(
                                        it.toCallEndpoint()
                                    )
                                )
                            }
                        }

                        launch {
                            // The raw list is kept for later endpoint lookups, and a mapped copy
                            // is sent to the handler.
                            h().collect { call ->
                                endpoints = call
                                actionHandler?.onReceive(VoIpBootstrapper.Action.AvailableCallEndpointsTelecom(endpoints = call.map { it.toCallEndpoint() }))
                            }
                        }
                        launch {
                            n().collect { onActiveHandler ->
                                actionHandler?.onReceive(VoIpBootstrapper.Action.MutedTelecom(isMuted = onActiveHandler))
                            }
                        }
                    }
                }
            } finally {
                // Runs whether addCall returns, throws or is cancelled, so the handler is told the
                // call ended. Closing the channel makes later sends to it throw the exception
                // caught in performAction.
                actionHandler?.onReceive(VoIpBootstrapper.Action.HangupCallTelecom(reason = EndCallReason.REASON_HANGUP))
                channel.close()
                callScope.cancel()
            }

        }
    }

    /**
     * Suspends until the collector receives the action. With no channel it returns at once, and a
     * closed channel drops the action.
     */
    override suspend fun performAction(action: TelecomCallAction) {
        try {
            actionChannel?.send(action)
        } catch (e: ClosedSendChannelException) {
            // The call has ended, so the action is dropped.
        }
    }

    /**
     * Cancels the current call's coroutines and clears the shared state, so actions are ignored
     * until registerCall runs again.
     */
    override fun dispose() {
        scope?.cancel()
        actionChannel?.close()
        actionChannel = null
        scope = null
    }
}
