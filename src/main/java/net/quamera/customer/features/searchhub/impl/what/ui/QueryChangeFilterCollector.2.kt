package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only query change intents.
internal class QueryChangeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped silently; query changes keep their original order.
        if (value is WhatIntent.QueryChange) collector.emit(value)
    }
}
