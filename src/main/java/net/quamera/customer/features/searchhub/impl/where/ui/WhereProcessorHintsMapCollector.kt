/*
 * Emits each query-change intent's query with leading and trailing whitespace trimmed, so "  Paris
 * " becomes "Paris".
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

internal class WhereProcessorHintsMapCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<WhereIntent.QueryChange> {

    override suspend fun emit(value: WhereIntent.QueryChange) {
        collector.emit(value.query.trim())
    }
}
