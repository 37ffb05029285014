package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the FavoritesInfoClick intents of the upstream flow.
internal class FavoritesInfoClickFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    /**
     * Each collect re-subscribes upstream; only FavoritesInfoClick values reach the downstream
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(FavoritesInfoClickFilterCollector(collector))
    }
}
