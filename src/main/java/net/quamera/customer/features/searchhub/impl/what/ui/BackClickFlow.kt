/*
 * Filters an intent stream down to its BackClick intents, forwarding each match in upstream order.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BackClickFlow(
    private val upstream: Flow<WhatIntent>
) : Flow<WhatIntent.BackClick> {
    override suspend fun collect(collector: FlowCollector<WhatIntent.BackClick>) {
        // Each collect call starts its own upstream collection.
        upstream.collect { intent ->
            if (intent is WhatIntent.BackClick) collector.emit(intent)
        }
    }
}
