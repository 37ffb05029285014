/*
 * Exposes an upstream flow filtered down to its WhereIntent.QueryChange values.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QueryChangeFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Every collect re-collects upstream through a new QueryChangeFilterCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            QueryChangeFilterCollector<Any?>(collector)
        )
    }
}
