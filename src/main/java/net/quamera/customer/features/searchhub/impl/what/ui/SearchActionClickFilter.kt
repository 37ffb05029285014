package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Search action click — passes on only the search action clicks of the intent flow. */
class SearchActionClickFilter(
    private val flow: Flow<WhatIntent>,
) : Flow<WhatIntent.SearchActionClick> {
    override suspend fun collect(collector: FlowCollector<WhatIntent.SearchActionClick>) {
        // Each collection subscribes to the source flow again; the filter keeps no state between
        // collections.
        flow.collect(SearchActionClickFilterCollector(collector))
    }
}
