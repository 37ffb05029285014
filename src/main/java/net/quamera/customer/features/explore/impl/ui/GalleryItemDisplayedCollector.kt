/*
 * Forwards only GalleryItemDisplayed intents from an untyped stream to the wrapped collector.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class GalleryItemDisplayedCollector(
    private val collector: FlowCollector<ExploreIntent.GalleryItemDisplayed>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as? ExploreIntent.GalleryItemDisplayed)?.let {
            collector.emit(it)
        }
    }
}
