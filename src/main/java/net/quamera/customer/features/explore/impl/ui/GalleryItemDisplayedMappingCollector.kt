/*
 * Maps each received intent to a result output that holds the processor's displayed item, and
 * emits exactly one output downstream per intent.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class GalleryItemDisplayedMappingCollector(
    private val collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>,
    private val processor: ExploreProcessor,
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        // This cast throws ClassCastException for any other intent subtype, so the upstream must
        // pass only GalleryItemDisplayed intents.
        val intent = value as ExploreIntent.GalleryItemDisplayed
        val output = result(ExploreResult.DisplayedItemRecorded(processor.toDisplayedItem(intent)))
        collector.emit(output)
    }
}
