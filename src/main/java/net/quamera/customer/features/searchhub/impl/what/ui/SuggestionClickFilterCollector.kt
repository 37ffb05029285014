/*
 * Non-matching values are dropped without any emission; matching ones are forwarded unchanged, in
 * their original order, to the wrapped collector.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only suggestion click intents.
internal class SuggestionClickFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is WhatIntent.SuggestionClick) collector.emit(value)
    }
}
