/*
 * Adapts an untyped source flow into the Output stream by wrapping the downstream collector in
 * ObserveChannelBlockedMapCollector on each collection.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref
import net.quamera.shared.lifecycle.redux.Output

internal class ObserveChannelBlockedMapFlow(
    private val source: Flow<Any?>,
    private val isFirst: Ref.BooleanRef,
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) : Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>) {
        // Each collection gets a new collector but the same isFirst ref, so the view-opened report
        // fires once across repeated collections.
        source.collect(ObserveChannelBlockedMapCollector(collector, isFirst, processor, state))
    }
}
