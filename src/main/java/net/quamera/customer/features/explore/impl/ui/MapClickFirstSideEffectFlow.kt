/*
 * Wraps another flow so that each collection runs the upstream through a new
 * MapClickFirstSideEffectCollector built around the caller's collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapClickFirstSideEffectFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(MapClickFirstSideEffectCollector<Any?>(collector))
    }
}
