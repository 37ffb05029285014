package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.data.cust.FavoriteVisited

class FavoritesVisitedFlow(private val upstream: Flow<Any?>) : Flow<List<FavoriteVisited>> {
    override suspend fun collect(collector: FlowCollector<List<FavoriteVisited>>) {
        // Upstream items must be MyQuameraResponse or null, or the collector's cast fails and
        // collection stops.
        upstream.collect(FavoritesVisitedCollector(collector))
    }
}
