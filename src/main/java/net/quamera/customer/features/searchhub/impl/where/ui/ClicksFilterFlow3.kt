/*
 * Wraps an upstream flow so that each collect runs the upstream through a new
 * ClicksFilterCollector3 that forwards to the given collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

class ClicksFilterFlow3(private val upstream: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>): Unit {
        upstream.collect(ClicksFilterCollector3(collector))
        return kotlin.Unit
    }
}
