/*
 * Presents an untyped upstream flow as a flow of Output values, mapping each element via
 * QueryChangeMapCollector.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class QueryChangeMapFlow(
    private val upstream: Flow<Any?>,
) : Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
    /**
     * Every upstream value must be a QueryChange intent, or collection fails at the cast.
     */
    override suspend fun collect(collector: FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>) {
        upstream.collect(
            QueryChangeMapCollector<Any?>(collector)
        )
    }
}
