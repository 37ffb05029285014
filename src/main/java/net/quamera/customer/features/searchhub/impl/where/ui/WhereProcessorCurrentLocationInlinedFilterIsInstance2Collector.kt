/*
 * Forwards WhereIntent.LocationPermissionResult values unchanged and drops all other intents.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [WhereIntent.LocationPermissionResult] values. */
internal class `WhereProcessor$currentLocation$$inlined$filterIsInstance$2$2`<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Subtypes also pass this check, while null fails it and is dropped.
        if (value is WhereIntent.LocationPermissionResult) {
            downstream.emit(value)
        }
    }
}
