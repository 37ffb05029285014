/*
 * Wraps an upstream flow so that each collection passes every value through a
 * ShowFcmTokenClickFilterCollector, which forwards to the downstream collector.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowFcmTokenClickFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            collector = ShowFcmTokenClickFilterCollector(
                collector = collector,
            ),
        )
    }
}
