/*
 * Narrows a stream of WhatIntent values to popular service clicks, forwarding matches to the
 * wrapped collector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [WhatIntent.PopularServiceClick] intents.
 */
class WhatProcessorPopularServiceClickFilter2<T>(
    private val thisUnsafeFlow: FlowCollector<WhatIntent.PopularServiceClick>,
) : kotlinx.coroutines.flow.FlowCollector<WhatIntent> {
    override suspend fun emit(value: WhatIntent) {
        // Any other intent is dropped silently, so nothing reaches downstream for it.
        if (value is WhatIntent.PopularServiceClick) {
            thisUnsafeFlow.emit(value)
        }
    }
}
