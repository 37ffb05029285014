/*
 * Each collection of this flow sends the source's values through QueryChangeFilterCollector before
 * they reach the given collector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QueryChangeFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(QueryChangeFilterCollector(collector))
    }
}
