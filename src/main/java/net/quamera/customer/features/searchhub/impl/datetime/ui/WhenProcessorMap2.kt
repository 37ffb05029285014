/*
 * Maps an untyped flow to Output: each collect runs the upstream through
 * WhenProcessorMap2Collector, which emits one Output per upstream value and needs no processor.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

internal class WhenProcessorMap2(
    private val unsafeTransformInlined: Flow<Any?>
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) = unsafeTransformInlined.collect(
        WhenProcessorMap2Collector(collector)
    )
}
