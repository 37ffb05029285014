/*
 * Converts each displayed-listing intent into a DisplayedItemRecorded result built by the
 * processor, wraps it as an Output and emits it downstream.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class ListingItemDisplayedMapCollector<T>(
    private val downstream: FlowCollector<Output>,
    private val processor: ExploreProcessor,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is checked at runtime, so a value of any other type throws and ends the
        // collection.
        val intent = value as ExploreIntent.ListingItemDisplayed
        val result = ExploreResult.DisplayedItemRecorded(
            item = processor.toDisplayedItem(intent),
        )
        downstream.emit(result(result))
    }
}
