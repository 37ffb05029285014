/*
 * Wraps [upstream] as a flow that forwards only granted permission results: collecting it collects
 * upstream through the granted-check collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow of the granted permission results of [upstream]. */
internal class `WhereProcessor$currentLocation$$inlined$filter$1`(
    private val upstream: Flow<WhereIntent.LocationPermissionResult>
) : Flow<WhereIntent.LocationPermissionResult> {
    override suspend fun collect(collector: FlowCollector<WhereIntent.LocationPermissionResult>) {
        // Values reach the collector in upstream order without buffering.
        upstream.collect(
            `WhereProcessor$currentLocation$$inlined$filter$1$2`(collector)
        )
    }
}
