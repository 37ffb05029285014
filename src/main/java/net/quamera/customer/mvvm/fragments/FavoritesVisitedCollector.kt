/*
 * Extracts the visited-favorites list from each upstream response and emits it downstream only
 * when both the response and its list are non-null.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.FavoriteVisited

class FavoritesVisitedCollector<T>(private val downstream: FlowCollector<List<FavoriteVisited>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as MyQuameraResponse?)?.favoritesVisited?.let {
            downstream.emit(it)
        }
    }
}
