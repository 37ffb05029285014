/*
 * Looks up each emitted id in a fixed map and calls onDisplayed with the matching item and id. Ids
 * that have no entry are skipped.
 */
package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ExploreTrackItemsCollector<T>(
    private val itemsById: Map<String, T>,
    private val onDisplayed: (T, String) -> Unit
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        value.forEach { id -> itemsById[id]?.let { onDisplayed(it, id) } }
    }
}
