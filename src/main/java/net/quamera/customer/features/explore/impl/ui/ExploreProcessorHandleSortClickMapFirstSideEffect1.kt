/*
 * Wraps an upstream flow so that each downstream collector receives only the SortClick intents it
 * emits.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ExploreProcessorHandleSortClickMapFirstSideEffect1(
    public val `$unsafeTransform`: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Nothing runs until collect is called, and the upstream is collected again for each
     * downstream collector.
     */
    public override suspend fun collect(collector: FlowCollector<Any?>): Unit =
        `$unsafeTransform`.collect(ExploreProcessorHandleSortClickMapFirstSideEffect1Collector(collector))
}
