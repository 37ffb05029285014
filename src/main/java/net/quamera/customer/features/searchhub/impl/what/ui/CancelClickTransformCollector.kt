/*
 * Records each cancel click in analytics, using the search context of the state current at that
 * moment.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

class CancelClickTransformCollector(
    private val collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) : FlowCollector<WhatIntent.CancelClick> {
    override suspend fun emit(value: WhatIntent.CancelClick) {
        // The state value is read anew for each click rather than captured at construction.
        processor.whatAnalytics.reportCancelClicked(processor.searchContext(state.value))
    }
}
