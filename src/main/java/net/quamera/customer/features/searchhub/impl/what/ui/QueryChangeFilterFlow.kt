/*
 * Narrows a WhatIntent flow to QueryChange intents by passing each upstream value through
 * QueryChangeFilterCollector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryChangeFilterFlow(
    private val upstream: Flow<WhatIntent>
) : Flow<WhatIntent.QueryChange> {
    /**
     * Each call to collect starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<WhatIntent.QueryChange>) =
        upstream.collect(QueryChangeFilterCollector(collector))
}
