/*
 * Narrows a WhatIntent flow to RecentSearchClick intents by routing upstream values through
 * RecentSearchClickFilterCollector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecentSearchClickFilterFlow(
    private val upstream: Flow<WhatIntent>
) : Flow<WhatIntent.RecentSearchClick> {
    /**
     * No work runs until collect is called, and each call collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<WhatIntent.RecentSearchClick>) =
        upstream.collect(RecentSearchClickFilterCollector(collector))
}
