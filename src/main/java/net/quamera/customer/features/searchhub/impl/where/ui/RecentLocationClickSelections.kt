/*
 * Maps each recent-location click intent from upstream to its hint paired with
 * RECENT_LOCATION_CLICKED, the analytics action recorded downstream.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction

class RecentLocationClickSelections(
    private val upstream: Flow<WhereIntent>,
) : Flow<Pair<LocationHint, CustomerSearchQueryEventAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<LocationHint, CustomerSearchQueryEventAction>>) {
        // Any intent other than RecentLocationClick throws ClassCastException here and ends
        // collection, so upstream must already be filtered to that type.
        upstream.collect { intent ->
            collector.emit(
                (intent as WhereIntent.RecentLocationClick).hint to
                    CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED,
            )
        }
    }
}
