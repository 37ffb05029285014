/*
 * Narrows a stream of What intents to cancel clicks and drops every other kind.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector

class CancelClickFilterCollector(
    private val collector: FlowCollector<WhatIntent.CancelClick>,
) : FlowCollector<WhatIntent> {
    override suspend fun emit(value: WhatIntent) {
        // Any other intent is discarded without a trace.
        if (value is WhatIntent.CancelClick) collector.emit(value)
    }
}
