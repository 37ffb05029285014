/*
 * Captures processor and state so handleFiltersClickSideEffect fits a one-argument suspend mapper;
 * each call returns a new cold flow.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

fun handleFiltersClickSideEffectMapper(
    processor: ExploreProcessor,
    state: StateFlow<Any>,
): suspend (Any) -> Flow<Output> = { intent -> handleFiltersClickSideEffect(intent, processor, state) }
