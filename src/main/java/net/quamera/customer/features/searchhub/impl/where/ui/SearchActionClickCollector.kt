/*
 * Forwards only SearchActionClick intents to the wrapped collector, and SearchActionClickFilter
 * creates one for each collection.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchActionClickCollector(
    private val downstream: FlowCollector<Any>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Nulls and other intents fail this check and are dropped.
        if (value is WhereIntent.SearchActionClick) {
            downstream.emit(value)
        }
    }
}
