/*
 * Narrows a flow of WhatIntent values to PopularServiceClick intents and checks each value as the
 * upstream emits it.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PopularServiceClickFilterFlow(
    private val upstream: Flow<WhatIntent>
) : Flow<WhatIntent.PopularServiceClick> {
    /**
     * Other intent types are skipped, and the order of clicks is kept.
     */
    override suspend fun collect(collector: FlowCollector<WhatIntent.PopularServiceClick>) =
        upstream.collect { value ->
            if (value is WhatIntent.PopularServiceClick) collector.emit(value)
        }
}
