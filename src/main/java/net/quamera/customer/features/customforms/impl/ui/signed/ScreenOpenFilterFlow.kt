/*
 * Gives a Flow view of the ScreenOpen filter, where each collect call subscribes to upstream anew
 * through a fresh ScreenOpenFilterCollector.
 */
package net.quamera.customer.features.customforms.impl.ui.signed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            collector = ScreenOpenFilterCollector(collector = collector),
        )
    }
}
