/*
 * Handles each back click by reporting it to analytics with a search context built from the
 * current state, then emitting the NavigateBack side effect.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class BackClickTransformCollector(
    private val collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) : FlowCollector<WhatIntent.BackClick> {
    override suspend fun emit(value: WhatIntent.BackClick) {
        // Reporting comes first, so the click is recorded even if emitting the navigation effect
        // later throws.
        processor.whatAnalytics.reportBackClicked(processor.searchContext(state.value))
        collector.emit(sideEffect(WhatSideEffect.NavigateBack))
    }
}
