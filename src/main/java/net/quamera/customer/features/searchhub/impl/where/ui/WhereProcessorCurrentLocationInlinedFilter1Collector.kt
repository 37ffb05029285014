/*
 * Forwards a permission result to [downstream] only when its granted flag is true, and drops the
 * rest silently.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only permission results that were granted. */
internal class `WhereProcessor$currentLocation$$inlined$filter$1$2`<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects every value to be a LocationPermissionResult; any other value throws
        // ClassCastException.
        if ((value as WhereIntent.LocationPermissionResult).granted) {
            downstream.emit(value)
        }
    }
}
