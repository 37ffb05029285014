/*
 * Maps each query-change intent to a result output holding WhereResult.QueryChanged with the same
 * query.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class QueryChangeMapCollector<T>(
    private val collector: FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>
) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) {
        // Any other value makes this cast throw ClassCastException, so input must already be
        // filtered to QueryChange.
        val query = (it as WhereIntent.QueryChange).query
        val queryResult = result(WhereResult.QueryChanged(query))
        collector.emit(queryResult)
    }
}
