/*
 * Narrows What intents to search action clicks, passing each one on unchanged and in order.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

class SearchActionClickFilterCollector(
    private val collector: FlowCollector<WhatIntent.SearchActionClick>,
) : FlowCollector<WhatIntent> {
    override suspend fun emit(value: WhatIntent) {
        // Every other intent is dropped.
        if (value is WhatIntent.SearchActionClick) collector.emit(value)
    }
}
