package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows an untyped source to GalleryBusinessClick intents, with a new filtering collector
 * wrapped around each collect call.
 */
internal class GalleryBusinessClickMapFlow(private val source: Flow<*>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(GalleryBusinessClickMapCollector(collector))
    }
}
