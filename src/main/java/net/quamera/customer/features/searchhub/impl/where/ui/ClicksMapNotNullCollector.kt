/*
 * Maps current-location click intents to the location held in state, and drops a click when no
 * location is available.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

class ClicksMapNotNullCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.CurrentLocation.Available>,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CurrentLocationClick> {
    /**
     * The click value itself is not read; the location comes from state.value at the moment of the
     * click, so any variant other than Available makes the click a no-op.
     */
    override suspend fun emit(value: net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CurrentLocationClick) {
        // Forwards the current location only when it is available.
        state.value.currentLocation
            .let { (it as? CurrentLocation.Available)?.let { downstream.emit(it) } }
    }
}
