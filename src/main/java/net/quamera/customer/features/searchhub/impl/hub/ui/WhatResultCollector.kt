/*
 * Forwards HandleWhatResult intents from an untyped stream to the wrapped collector and drops
 * every other value.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

internal class WhatResultCollector<T>(private val collector: FlowCollector<SearchHubIntent.HandleWhatResult>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is SearchHubIntent.HandleWhatResult) {
            collector.emit(value)
        }
    }
}
