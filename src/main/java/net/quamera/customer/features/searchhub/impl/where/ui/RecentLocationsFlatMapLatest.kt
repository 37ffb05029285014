/*
 * Re-emits everything from the processor's recent-locations flow into the receiving collector,
 * ignoring the incoming value.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Any?>.recentLocationsFlatMapLatest(
    value: Any?,
    processor: WhereProcessor
) {
    emitAll(processor.observeRecentLocations())
}
