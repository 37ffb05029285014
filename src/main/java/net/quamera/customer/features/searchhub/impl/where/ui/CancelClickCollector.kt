/*
 * Handles cancel-click intents by reporting each one to analytics, together with the state that is
 * current when the click arrives.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

class CancelClickCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
    private val component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    private val state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
) : kotlinx.coroutines.flow.FlowCollector<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CancelClick> {
    override suspend fun emit(value: net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CancelClick) {
        // state.value is read at emit time, so the report sees whatever state was last published
        // rather than a value captured when the collector was built.
        reportCancelClicked(component.analytics, state.value)
    }
}
