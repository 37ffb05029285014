/*
 * Forwards query-change intents to the downstream collector and ignores every other intent
 * subtype.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

internal class WhereProcessorHintsFilterCollector<T>(
    private val collector: FlowCollector<WhereIntent.QueryChange>,
) : FlowCollector<WhereIntent> {

    override suspend fun emit(value: WhereIntent) {
        if (value is WhereIntent.QueryChange) collector.emit(value)
    }
}
