/*
 * Turns an upstream flow d into a flow whose work subclasses supply in j, reached by two entry
 * points. Collection through a runs j in the caller's coroutine when b is -3 and the merged
 * context keeps the same interceptor, and leaves every other case to the superclass. The producer
 * path e runs j against a channel scope instead.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.b_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField public val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun j(collector: FlowCollector<T>)

    final override suspend fun a(collector: FlowCollector<T>) {
        // collect in place, without a channel, where the context allows it
        if (b == -3) {
            val collectContext = coroutineContext
            val newContext = if (!a_3.fold(false, b_2(0))) {
                collectContext + a_3
            } else {
                kotlinx.coroutines.a(collectContext, a_3, false)
            }
            // The context is unchanged, so j can run as is, with no wrapping and no context
            // switch.
            if (newContext == collectContext) {
                return j(collector)
            }
            // Only the interceptor matches: j runs under newContext without a redispatch, and any
            // collector other than SendingCollector or NopCollector is wrapped together with the
            // current context.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val undispatchedCollector: FlowCollector<T> =
                    if (collector !is SendingCollector<*> && collector !is NopCollector) {
                        UndispatchedContextCollector(collector, coroutineContext)
                    } else {
                        collector
                    }
                kotlinx.coroutines.flow.internal.a(
                    newContext,
                    undispatchedCollector,
                    kotlinx.coroutines.internal.b(newContext)
                ) { j(it) }
                return
            }
        }
        // Reached when b is not -3 or the interceptor differs.
        super.a(collector)
    }

    /**
     * Producer side: j emits into the channel scope through a SendingCollector.
     */
    final override suspend fun e(scope: ProducerScope<T>) = j(SendingCollector(scope))

    /**
     * Shows the upstream flow, then an arrow, then the superclass description.
     */
    final override fun toString(): String = "$d -> ${super.toString()}"
}
