package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Passes intents on only while the explore state holds a gallery.
internal class GalleryBusinessClickFilterCollector<T>(
    private val collector: FlowCollector<ExploreIntent>,
    private val state: StateFlow<ExploreState>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not an ExploreIntent throws ClassCastException here.
        val intent = value as ExploreIntent
        // Gallery is read at each emit; intents arriving while it is null are dropped, not queued.
        if (state.value.gallery != null) {
            collector.emit(intent)
        }
    }
}
