/*
 * Forwards only ExploreIntent.BookClick values to the wrapped collector and drops all others.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class HandleBookClickCollector<T>(
    private val collector: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The as? cast gives null for other types and for a null value.
        val intent = value as? ExploreIntent.BookClick
        if (intent != null) {
            collector.emit(intent)
        }
    }
}
