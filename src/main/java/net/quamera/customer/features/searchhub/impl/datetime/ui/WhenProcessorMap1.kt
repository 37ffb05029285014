/*
 * Maps an untyped flow to Output: each collect runs the upstream through
 * WhenProcessorMap1Collector, which uses the given processor's analytics for every item.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

internal class WhenProcessorMap1(
    private val unsafeTransformInlined: Flow<Any?>,
    private val processor: WhenProcessor
) : Flow<Output> {
    override suspend fun collect(collector: FlowCollector<Output>) = unsafeTransformInlined.collect(
        WhenProcessorMap1Collector(collector, processor)
    )
}
