package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

class QueryChangeFilterCollector(
    private val downstream: FlowCollector<WhatIntent.QueryChange>
) : FlowCollector<WhatIntent> {
    override suspend fun emit(value: WhatIntent) {
        // Other intent types are dropped silently, so downstream never sees them.
        if (value is WhatIntent.QueryChange) downstream.emit(value)
    }
}
