/*
 * Wraps a collector so that RefreshLocation values are forwarded to it and all other values are
 * silently discarded.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LocationIntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is SearchHubIntent.RefreshLocation) {
            collector.emit(value as T)
        }
    }
}
