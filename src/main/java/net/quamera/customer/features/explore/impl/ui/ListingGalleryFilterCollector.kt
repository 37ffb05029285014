/*
 * Passes a GalleryItemDisplayed intent downstream only while the current explore state holds both
 * a listing id and a gallery; otherwise the intent is discarded, not buffered.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ListingGalleryFilterCollector(
    private val collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>,
    private val state: StateFlow<ExploreState>,
) : FlowCollector<ExploreIntent.GalleryItemDisplayed> {
    override suspend fun emit(value: ExploreIntent.GalleryItemDisplayed) {
        // The state snapshot is read on every emission, so the check reflects the state at that
        // moment rather than when collection began.
        state.value
            .takeIf {
                it.listingId != null && it.gallery != null
            }
            ?.let {
                collector.emit(value)
            }
    }
}
