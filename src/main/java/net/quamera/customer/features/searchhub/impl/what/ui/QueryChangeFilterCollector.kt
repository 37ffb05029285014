package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only query change intents.
class QueryChangeFilterCollector<T>(
    private val downstream: FlowCollector<WhatIntent.QueryChange>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped silently, so downstream never sees them; query changes keep
        // their original order.
        if (value is WhatIntent.QueryChange) downstream.emit(value)
    }
}
