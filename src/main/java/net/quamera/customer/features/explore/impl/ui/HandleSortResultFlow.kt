/*
 * Narrows an upstream flow to HandleSortResult intents by wrapping each collector in
 * HandleSortResultCollector during collection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleSortResultFlow(
    val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(
            collector = HandleSortResultCollector(collector),
        )
    }
}
