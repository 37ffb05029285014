/*
 * Pairs each location hint emitted upstream with SEARCH_CLICKED; unlike the intent-based
 * selections, it receives hints directly, so no cast is needed.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction

class SearchClickSelections(
    private val upstream: Flow<LocationHint>,
) : Flow<Pair<LocationHint, CustomerSearchQueryEventAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<LocationHint, CustomerSearchQueryEventAction>>) {
        // Nothing runs until collected, and each collector starts its own collection of upstream.
        upstream.collect { hint -> collector.emit(hint to CustomerSearchQueryEventAction.SEARCH_CLICKED) }
    }
}
