/*
 * Wraps [upstream] so its collectors receive only WhereIntent.Start values, passed unchanged
 * through the type-check collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow of the [WhereIntent.Start] values of [upstream]. */
internal class `WhereProcessor$currentLocation$$inlined$filterIsInstance$1`(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The filter runs anew for each collect call, and upstream is collected once per
        // downstream collector.
        upstream.collect(
            `WhereProcessor$currentLocation$$inlined$filterIsInstance$1$2`(collector)
        )
    }
}
