/*
 * Narrows an upstream flow to current location clicks by routing each collection through a new
 * CurrentLocationClickFilterCollector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

class CurrentLocationClickFilterFlow(private val upstream: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Unit {
        // The upstream is collected again on every call.
        upstream.collect(CurrentLocationClickFilterCollector(collector))
        return kotlin.Unit
    }
}
