/*
 * Sits between an upstream flow and a downstream collector, forwarding matching values unchanged
 * and discarding the rest; LocationPermissionResultFilterFlow creates one per collect.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

// Passes on only location permission results.
class LocationPermissionResultFilterCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        // Other intents and null fail this check and are dropped without any emit.
        if (value is net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.LocationPermissionResult) {
            downstream.emit(value)
        }
        return kotlin.Unit
    }
}
