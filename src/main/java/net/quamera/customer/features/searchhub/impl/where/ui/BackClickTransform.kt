/*
 * Drives the back-click pipeline by collecting the upstream intents with one BackClickCollector,
 * which holds the shared output collector, the processor and the state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

suspend fun backClickTransform(
    upstream: kotlinx.coroutines.flow.Flow<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.BackClick>,
    component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
    collector: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
) {
    // Suspends until the upstream flow completes or the caller is cancelled, and handles intents
    // one at a time in arrival order, because collect calls emit sequentially.
    upstream.collect(
        BackClickCollector(
            collector,
            component,
            state,
        )
    )
}
