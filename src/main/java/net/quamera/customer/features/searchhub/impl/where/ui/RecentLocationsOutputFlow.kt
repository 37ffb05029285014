/*
 * Exposes a stream of recent-location lists as where-screen output, passing each list straight to
 * the collector with no buffering or filtering.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Maps each emitted list of recent locations to a [WhereResult.RecentLocationsChanged] output.
 */
internal class RecentLocationsOutputFlow(
    private val source: Flow<List<LocationHint>>,
) : Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
    /**
     * Each collect subscribes to source anew, so every collector gets its own stream.
     */
    override suspend fun collect(collector: FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>) {
        // Empty and repeated lists are passed on unchanged.
        source.collect { collector.emit(result(WhereResult.RecentLocationsChanged(it))) }
    }
}
