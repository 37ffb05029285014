/*
 * Passes only ClearWhereClick intents to the wrapped collector, silently dropping every other
 * value, null included.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ClearWhereMapFirstResultCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ExploreIntent.ClearWhereClick) {
            collector.emit(value)
        }
    }
}
