/*
 * Forwards only HomeIntent.FavoriteClick values to the wrapped collector and drops every other
 * value.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteClickFilterCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HomeIntent.FavoriteClick) {
            // Suspends until the wrapped collector has handled the value.
            collector.emit(value)
        }
    }
}
