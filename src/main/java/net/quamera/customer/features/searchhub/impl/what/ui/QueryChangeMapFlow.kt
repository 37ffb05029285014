/*
 * Maps a flow of QueryChange intents to redux Outputs, using QueryChangeMapCollector for each
 * emission; QueryChangeFilterFlow's output fits its input type.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class QueryChangeMapFlow(
    private val upstream: Flow<WhatIntent.QueryChange>
) : Flow<Output<WhatIntent, WhatResult, WhatSideEffect>> {
    /**
     * The count and order of outputs match the upstream intents.
     */
    override suspend fun collect(collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>) =
        upstream.collect(QueryChangeMapCollector(collector))
}
