/*
 * Exposes an upstream flow reduced to its WhereIntent.Start values, so downstream collectors see
 * start intents only.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentLocationsFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            RecentLocationsFilterCollector<Any?>(collector)
        )
    }
}
