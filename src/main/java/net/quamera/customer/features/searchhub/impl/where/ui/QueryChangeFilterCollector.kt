/*
 * Passes only WhereIntent.QueryChange values on to the wrapped collector and silently drops every
 * other emitted value.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

internal class QueryChangeFilterCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
        if (it is WhereIntent.QueryChange) collector.emit(it)
    }
}
