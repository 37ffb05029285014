/*
 * Finishes the where screen with the current location when an available location arrives. For each
 * value it first reports the click to analytics with the state snapshot. It then emits a
 * finish-with-result side effect whose exit data wraps a GPS search location built from the
 * value's coordinates and label.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.shared.lifecycle.redux.sideEffect

class CurrentLocationCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
    private val component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.CurrentLocation.Available> {
    override suspend fun emit(value: net.quamera.customer.features.searchhub.impl.where.ui.CurrentLocation.Available) {
        // The analytics report uses the live state, while the coordinates and label in the result
        // come from the emitted value itself.
        reportCurrentLocationClicked(component.analytics, state.value)
        // The coordinates and label are passed through unchanged, so whoever receives the exit
        // data gets exactly the location that was emitted.
        downstream.emit(
            sideEffect(
                WhereSideEffect.FinishWithResult(
                    WhereExitDataObject(
                        SearchLocation.Gps(
                            value.coordinates,
                            value.label,
                        ),
                    )
                )
            )
        )
    }
}
