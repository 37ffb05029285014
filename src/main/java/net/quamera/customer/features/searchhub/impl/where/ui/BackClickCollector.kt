/*
 * Turns each back-click intent into an analytics report and then a navigate-back side effect for
 * the downstream output collector. Each emit reads the state snapshot from the StateFlow and
 * passes it, together with the processor's analytics, to the report before emitting.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.shared.lifecycle.redux.sideEffect

class BackClickCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
    private val component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.BackClick> {
    override suspend fun emit(value: net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.BackClick) {
        // The report runs before the emit, so it is recorded even if the downstream emit suspends
        // or throws.
        reportBackClicked(component.analytics, state.value)
        downstream.emit(sideEffect(WhereSideEffect.NavigateBack))
    }
}
