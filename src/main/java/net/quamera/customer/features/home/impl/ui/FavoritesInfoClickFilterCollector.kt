/*
 * Forwards only HomeIntent.FavoritesInfoClick values to the wrapped collector and drops anything
 * else without emitting it.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesInfoClickFilterCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this check, so it is never forwarded.
        if (value is HomeIntent.FavoritesInfoClick) {
            collector.emit(value)
        }
    }
}
