/*
 * Connects the enable-location intent flow to an EnableLocationClickCollector, so each click
 * yields a permission-request side effect on the shared output collector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

suspend fun enableLocationClickTransform(
    upstream: kotlinx.coroutines.flow.Flow<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.EnableLocationClick>,
    component: net.quamera.customer.features.searchhub.impl.where.ui.WhereProcessor,
    state: kotlinx.coroutines.flow.StateFlow<net.quamera.customer.features.searchhub.impl.where.ui.WhereState>,
    collector: kotlinx.coroutines.flow.FlowCollector<net.quamera.shared.lifecycle.redux.Output<net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent, net.quamera.customer.features.searchhub.impl.where.ui.WhereResult, net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect>>,
) {
    // Suspends until upstream completes and processes clicks sequentially, so a second click waits
    // until the first click's report and emit have returned.
    upstream.collect(
        EnableLocationClickCollector(
            collector,
            component,
            state,
        )
    )
}
