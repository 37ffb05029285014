package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the FavoriteClick intents of the upstream flow.
internal class FavoriteClickFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    /**
     * Each collect re-collects the upstream flow through a new filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(FavoriteClickFilterCollector(collector))
    }
}
