/*
 * Passes on only GalleryBusinessClick intents from an untyped upstream to an Any? collector,
 * dropping every other value.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class GalleryBusinessClickMapCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ExploreIntent.GalleryBusinessClick) {
            collector.emit(value)
        }
    }
}
