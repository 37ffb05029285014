/*
 * Turns the sort screen's intents into redux outputs. Opening the screen only reports analytics.
 * Picking an option reports it, then emits a selection result and a finish side effect that
 * carries the chosen order. Dismissing reports a cancel and emits a navigate-back side effect. The
 * three handlers each filter the same intent flow and are merged, and the state flow is never
 * read.
 */
package net.quamera.customer.features.explore.impl.sort.ui

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

import net.quamera.customer.features.explore.impl.sort.analytics.SortAnalytics
import net.quamera.customer.features.explore.impl.sort.navigation.SortExitDataObject
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class SortProcessor @Inject constructor(
    private val analytics: SortAnalytics,
) : Processor<SortState, SortIntent, SortResult, SortSideEffect> {

    override fun process(
        intents: Flow<SortIntent>,
        state: StateFlow<SortState>
    ): Flow<Output<SortIntent, SortResult, SortSideEffect>> {
        // merge collects all three handlers at once, so each intent type is handled independently
        // and outputs interleave in arrival order.
        return merge(
            handleScreenOpen(intents),
            handleOptionClick(intents),
            handleDismissClick(intents),
        )
    }

    private fun handleOptionClick(
        intents: Flow<SortIntent>
    ): Flow<Output<SortIntent, SortResult, SortSideEffect>> {
        return intents
            .filterIsInstance<SortIntent.OptionClick>()
            .flatMapFirst { intent ->
                analytics.reportProceedClicked(sortOrder = intent.sortOrder)
                val resultOutput = result(
                    SortResult.OptionSelected(intent.sortOrder)
                )
                val delayedSideEffectOutput = sideEffect(
                    SortSideEffect.FinishWithResult(
                        result = SortExitDataObject(intent.sortOrder)
                    )
                )

                // flowOf emits the result before the finish side effect, so the selected order
                // reaches state before the screen exits.
                flowOf(resultOutput, delayedSideEffectOutput)
            }
    }

    // Only reports analytics; emits no output.
    private fun handleScreenOpen(
        intents: Flow<SortIntent>
    ): Flow<Output<SortIntent, SortResult, SortSideEffect>> {
        // Wrapping collect in a flow builder makes the analytics call run only once merge collects
        // this flow.
        return flow {
            intents
                .filterIsInstance<SortIntent.ScreenOpen>()
                .collect { analytics.reportViewOpened() }
        }
    }

    private fun handleDismissClick(
        intents: Flow<SortIntent>
    ): Flow<Output<SortIntent, SortResult, SortSideEffect>> {
        return intents
            .filterIsInstance<SortIntent.DismissClick>()
            .flatMapFirst {
                flow {
                    // The cancel is reported before navigate-back is emitted, so it is recorded
                    // even if collection stops once the screen leaves.
                    analytics.reportCancelClicked()
                    emit(sideEffect(SortSideEffect.NavigateBack))
                }
            }
    }

}
