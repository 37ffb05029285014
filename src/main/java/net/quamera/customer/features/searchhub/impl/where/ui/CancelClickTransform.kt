/*
 * Wires the cancel-click intent flow into a CancelClickCollector, which reports each click, and
 * suspends for as long as the upstream flow keeps producing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

suspend fun cancelClickTransform(
    upstream: kotlinx.coroutines.flow.Flow<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.CancelClick>,
    component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
    collector: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
) {
    // A single collector instance serves every cancel click, so all of them share its processor
    // and state references.
    upstream.collect(
        CancelClickCollector(
            collector,
            component,
            state,
        )
    )
}
