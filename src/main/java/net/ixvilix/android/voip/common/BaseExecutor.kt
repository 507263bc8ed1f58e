/*
 * Runs each MVIKotlin action or intent in its own coroutine launched in the executor's scope.
 * Subclasses override the suspend handleAction or handleIntent, which do nothing by default, and
 * can call log to write debug lines.
 */
package net.ixvilix.android.voip.common

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label: Any>(
    private val logger: Logger,
    context: CoroutineContext
) : CoroutineExecutor<Intent, Action, State, Message, Label>(context) {

    /**
     * The runtime subclass's simple name, used as the log tag.
     */
    private val tag = this::class.java.simpleName

    override fun executeAction(action: Action, getState: () -> State) {
        // The launch returns at once, so handlers for successive inputs may overlap at suspension
        // points.
        scope.launch {
            handleAction(action, getState)
        }
    }

    open suspend fun handleAction(action: Action, getState: () -> State) = Unit

    override fun executeIntent(intent: Intent, getState: () -> State) {
        scope.launch {
            handleIntent(intent, getState)
        }
    }

    open suspend fun handleIntent(intent: Intent, getState: () -> State) = Unit

    fun log(message: String) {
        logger.d(tag, message)
    }
}
