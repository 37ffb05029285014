package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction

/** A `Flow<WhereIntent>` upstream of hint clicks becomes a flow of "selected location with the action to attach". */
class HintClickSelections(
    private val upstream: Flow<WhereIntent>,
) : Flow<Pair<LocationHint, CustomerSearchQueryEventAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<LocationHint, CustomerSearchQueryEventAction>>) {
        // Upstream must emit only HintClick intents; any other intent throws ClassCastException
        // out of collect and ends the flow. Each collect re-collects upstream.
        upstream.collect { intent ->
            collector.emit(
                (intent as WhereIntent.HintClick).hint to
                    CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED,
            )
        }
    }
}
