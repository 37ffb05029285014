/*
 * Wraps an untyped flow so that each collect call collects the upstream anew, passing every value
 * through a WhenProcessorFilterIsInstance7Collector built around the caller's collector.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WhenProcessorFilterIsInstance7(
    private val unsafeTransformInlined: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = unsafeTransformInlined.collect(
        WhenProcessorFilterIsInstance7Collector(collector)
    )
}
