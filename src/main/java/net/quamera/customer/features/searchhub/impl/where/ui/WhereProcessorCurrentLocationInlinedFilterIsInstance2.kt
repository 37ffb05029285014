/*
 * Wraps [upstream] so its collectors receive only WhereIntent.LocationPermissionResult values,
 * passed unchanged through the type-check collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow of the [WhereIntent.LocationPermissionResult] values of [upstream]. */
internal class `WhereProcessor$currentLocation$$inlined$filterIsInstance$2`(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Emit suspends until downstream handles each value, so a slow collector also slows
        // upstream.
        upstream.collect(
            `WhereProcessor$currentLocation$$inlined$filterIsInstance$2$2`(collector)
        )
    }
}
