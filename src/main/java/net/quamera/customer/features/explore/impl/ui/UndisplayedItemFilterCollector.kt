/*
 * Drops GalleryItemDisplayed intents whose converted displayed item is already in the state's
 * displayedItems, so already recorded items are not forwarded again.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class UndisplayedItemFilterCollector(
    private val collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>,
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) : FlowCollector<ExploreIntent.GalleryItemDisplayed> {
    /**
     * The processor converts the intent into the form held in displayedItems, and contains decides
     * membership by equality of those converted values.
     */
    override suspend fun emit(value: ExploreIntent.GalleryItemDisplayed) {
        // Only pass on items that are not yet recorded as displayed
        state.value.displayedItems
            .contains(processor.toDisplayedItem(value))
            .not()
            .takeIf { it }
            ?.let {
                // This collector only reads state, so a repeated intent arriving before
                // displayedItems is updated still passes.
                collector.emit(value)
            }
    }
}
