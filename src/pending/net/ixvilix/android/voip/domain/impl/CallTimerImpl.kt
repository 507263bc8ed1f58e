package net.ixvilix.android.voip.domain.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixvilix.android.voip.domain.api.CallTimer

class CallTimerImpl : CallTimer {

    /**
     * Runs on the main dispatcher, so listener callbacks arrive on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var timerJob: Job? = null
    private var elapsedSeconds = 0

    /**
     * When null, updates are dropped but the timer keeps running.
     */
    var actionListener: ActionListener? = null

    /**
     * Reports 0, then emits EndCallTimer after 4 s. A start or stop within those 4 s cancels the
     * pending end event.
     */
    override fun stopCallTimer() {
        elapsedSeconds = 0
        timerJob?.cancel()
        timerJob = scope.launch {
            actionListener?.onReceive(VoIpBootstrapper.Action.CallTimeUpdated(0))
            delay(4000)
            actionListener?.onReceive(VoIpBootstrapper.Action.EndCallTimer)
        }
    }

    /**
     * Emits 0 at once, then 1, 2, 3… once per second until cancelled. About 5 s in, the last
     * update is 5.
     */
    override fun startCallTimer() {
        elapsedSeconds = 0
        timerJob?.cancel()
        timerJob = scope.launch {
            actionListener?.onReceive(VoIpBootstrapper.Action.CallTimeUpdated(0))
            delay(1000)
            while (true) {
                elapsedSeconds++
                actionListener?.onReceive(VoIpBootstrapper.Action.CallTimeUpdated(elapsedSeconds))
                delay(1000)
            }
        }
    }
}
