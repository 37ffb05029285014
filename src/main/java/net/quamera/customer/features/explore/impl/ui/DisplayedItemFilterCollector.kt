/*
 * Sits between an upstream flow and a downstream collector, turning each intent into a displayed
 * item through the processor before checking it against the current state.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Used for deduplication: passes on only items that are not yet in state.value.displayedItems.
 */
class DisplayedItemFilterCollector(
    private val collector: FlowCollector<ExploreIntent.ListingItemDisplayed>,
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) : FlowCollector<ExploreIntent.ListingItemDisplayed> {
    override suspend fun emit(value: ExploreIntent.ListingItemDisplayed) {
        val displayedItem = processor.toDisplayedItem(value)
        // State is read afresh on each emit, and equality of displayed items decides the match, so
        // an item counts as new until the state itself holds it.
        if (!state.value.displayedItems.contains(displayedItem)) collector.emit(value)
    }
}
