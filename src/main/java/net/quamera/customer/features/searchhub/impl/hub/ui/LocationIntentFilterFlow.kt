/*
 * Collects the upstream flow through LocationIntentFilterCollector, so downstream collectors see
 * only RefreshLocation values.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocationIntentFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LocationIntentFilterCollector(collector))
    }
}
