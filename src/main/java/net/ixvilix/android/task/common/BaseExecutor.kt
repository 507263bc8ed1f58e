/*
 * Logs every intent and action under the concrete executor's class name, then runs its handler in
 * a new coroutine on the executor scope.
 */
package net.ixvilix.android.task.common

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseExecutor<Intent : Any, Action : Any, State : Any, Message : Any, Label : Any>(
    private val logger: Logger,
    context: CoroutineContext
) : CoroutineExecutor<Intent, Action, State, Message, Label>(context) {

    /**
     * Taken from the runtime class, so subclass names appear in logs.
     */
    private val tag: String = this::class.java.simpleName

    /**
     * Final so logging cannot be skipped; separate launches may interleave at suspension points.
     */
    final override fun executeAction(action: Action, getState: () -> State) {
        scope.launch {
            log(action.toString())
            handleAction(action, getState)
        }
    }

    final override fun executeIntent(intent: Intent, getState: () -> State) {
        scope.launch {
            log(intent.toString())
            handleIntent(intent, getState)
        }
    }

    protected fun log(message: String) {
        logger.d(tag, message)
    }

    /**
     * No-op default, so an unhandled intent is only logged.
     */
    protected open suspend fun handleIntent(intent: Intent, getState: () -> State) {}

    protected open suspend fun handleAction(action: Action, getState: () -> State) {}
}
