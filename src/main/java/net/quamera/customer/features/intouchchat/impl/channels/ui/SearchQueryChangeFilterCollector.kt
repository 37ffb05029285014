/*
 * Forwards search query strings to a wrapped collector and drops empty ones. Strings made only of
 * spaces still pass.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryChangeFilterCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
