/*
 * A cold flow that filters and maps current-location clicks to available locations through
 * ClicksMapNotNullCollector, acting like a mapNotNull over the click flow.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

class ClicksMapNotNullFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CurrentLocationClick>,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.Flow<CurrentLocation.Available> {
    /**
     * Each collect call creates a new collector and subscribes upstream again, and nothing is
     * cached between collections.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<CurrentLocation.Available>) {
        upstream.collect(
            ClicksMapNotNullCollector(
                collector, state,
            )
        )
    }
}
