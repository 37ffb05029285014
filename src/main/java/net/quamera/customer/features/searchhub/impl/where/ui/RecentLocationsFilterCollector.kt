/*
 * Forwards only WhereIntent.Start values to the wrapped collector and drops every other emitted
 * value.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

internal class RecentLocationsFilterCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
        if (it is WhereIntent.Start) collector.emit(it)
    }
}
