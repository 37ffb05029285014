/*
 * Turns the screen's intent stream into outputs: only BackClick intents are handled, and each
 * produces a NavigateBack side effect through flatMapFirst.
 */
package net.quamera.customer.features.standalonetip.impl.ui

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

internal class StandaloneTipProcessor @Inject constructor() : Processor<
        StandaloneTipState,
        StandaloneTipIntent,
        StandaloneTipResult,
        StandaloneTipSideEffect
        > {
    // State is unused, and ScreenOpen produces no output, since only the back-click pipeline is
    // returned.
    override fun process(
        intents: Flow<StandaloneTipIntent>,
        state: StateFlow<StandaloneTipState>
    ): Flow<Output<StandaloneTipIntent, StandaloneTipResult, StandaloneTipSideEffect>> =
        backClick(intents = intents)

    // Intents other than BackClick are filtered out; each accepted one starts a flow that emits
    // exactly one NavigateBack side effect and no results.
    private fun backClick(
        intents: Flow<StandaloneTipIntent>
    ): Flow<Output<StandaloneTipIntent, StandaloneTipResult, StandaloneTipSideEffect>> = intents
        .filterIsInstance<StandaloneTipIntent.BackClick>()
        .flatMapFirst { flow { emit(sideEffect(StandaloneTipSideEffect.NavigateBack)) } }
}
