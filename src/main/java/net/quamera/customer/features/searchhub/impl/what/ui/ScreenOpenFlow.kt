/*
 * Filters an intent stream down to its ScreenOpen intents, passing each match downstream in
 * upstream order.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ScreenOpenFlow(
    private val upstream: Flow<WhatIntent>
) : Flow<WhatIntent.ScreenOpen> {
    override suspend fun collect(collector: FlowCollector<WhatIntent.ScreenOpen>) {
        // Upstream waits while the downstream collector handles each forwarded intent.
        upstream.collect { intent ->
            if (intent is WhatIntent.ScreenOpen) collector.emit(intent)
        }
    }
}
