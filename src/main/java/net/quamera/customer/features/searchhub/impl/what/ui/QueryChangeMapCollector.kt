/*
 * Turns each QueryChange intent into an Output that wraps a QueryChanged result holding the same
 * query, and forwards one output per intent.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class QueryChangeMapCollector(
    private val downstream: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>
) : FlowCollector<WhatIntent.QueryChange> {
    /**
     * The query string is passed through unchanged.
     */
    override suspend fun emit(value: WhatIntent.QueryChange) =
        downstream.emit(result(WhatResult.QueryChanged(value.query)))
}
