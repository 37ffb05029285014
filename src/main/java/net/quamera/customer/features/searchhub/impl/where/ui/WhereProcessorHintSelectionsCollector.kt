/*
 * Handles a search click by emitting the first hint of the state at that moment.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

internal class WhereProcessorHintSelectionsCollector<T>(
    private val collector: FlowCollector<LocationHint>,
    private val state: StateFlow<WhereState>,
) : FlowCollector<WhereIntent> {

    override suspend fun emit(value: WhereIntent) {
        // Every intent reaching here must be a SearchActionClick; any other subtype makes this
        // cast throw ClassCastException.
        value as WhereIntent.SearchActionClick
        // When the hint list is empty, nothing is emitted.
        state.value.hints.firstOrNull()?.let { collector.emit(it) }
    }
}
