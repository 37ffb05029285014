/*
 * Forwards only HintClick intents to the wrapped collector, and HintClickFilter creates one for
 * each collection.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

class HintClickCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Nulls and other intents fail this check and are dropped.
        if (value is WhereIntent.HintClick) {
            downstream.emit(value)
        }
    }
}
