/*
 * Turns each enable-location click into an analytics report followed by a side effect that asks
 * for location permission. The permission request itself is left to whatever consumes that side
 * effect.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.shared.lifecycle.redux.sideEffect

class EnableLocationClickCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
    private val component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.EnableLocationClick> {
    override suspend fun emit(value: net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.EnableLocationClick) {
        // The report comes first, so it is logged even if emitting the permission request suspends
        // or fails, and state.value gives the state at the moment of this click.
        reportEnableLocationClicked(component.analytics, state.value)
        downstream.emit(sideEffect(WhereSideEffect.RequestLocationPermission))
    }
}
