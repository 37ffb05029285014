/*
 * Runs as the body of an output flow. Each time it is invoked with an output collector, it
 * collects [upstream] through a per-value collector that also holds the processor and the
 * WhereState flow, so each value can read the current state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

/** Body of a `transform` block: collects [upstream] and hands each value to the output collector. */
internal class `WhereProcessor$clicks$$inlined$transform$4`(
    private val upstream: Flow<*>,
    private val processor: WhereProcessor,
    private val state: StateFlow<WhereState>
) : suspend (FlowCollector<Output<out WhereIntent, out WhereResult, out WhereSideEffect>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Output<out WhereIntent, out WhereResult, out WhereSideEffect>>
    ) {
        // This call suspends until upstream completes, and each invocation starts a fresh
        // collection of upstream.
        upstream.collect(
            `WhereProcessor$clicks$$inlined$transform$4$1`(collector, processor, state)
        )
    }
}
