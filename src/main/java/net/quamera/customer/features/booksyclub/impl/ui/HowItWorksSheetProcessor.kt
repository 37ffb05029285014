/*
 * Turns How It Works sheet clicks into side effects and analytics. process splits the single
 * intent stream by type into three pipelines and merges their outputs. Back and close both finish
 * the sheet with an empty HowItWorksSheetExitDataObject and differ only in the element they
 * report. Earn points navigates to search. No pipeline emits a result, so the reducer never has
 * anything to apply.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import net.quamera.customer.features.booksyclub.api.navigation.HowItWorksSheetExitDataObject
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubHowItWorksOverlayElement
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubHowItWorksSheetAnalytics
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.sideEffect

internal class HowItWorksSheetProcessor @Inject constructor(
    private val analytics: QuameraClubHowItWorksSheetAnalytics,
) : Processor<HowItWorksSheetState, HowItWorksSheetIntent, HowItWorksSheetResult, HowItWorksSheetSideEffect> {

    override fun process(
        intents: Flow<HowItWorksSheetIntent>,
        state: StateFlow<HowItWorksSheetState>,
    ): Flow<Output<HowItWorksSheetIntent, HowItWorksSheetResult, HowItWorksSheetSideEffect>> = merge(
        intents.backClick(),
        intents.closeClick(),
        intents.earnPointsClick(),
    )

    /**
     * onEach sits after flatMapFirst, so the report fires for each side effect that flatMapFirst
     * lets through, just before it reaches the collector, not for every raw click.
     */
    private fun Flow<HowItWorksSheetIntent>.backClick() = filterIsInstance<HowItWorksSheetIntent.BackClick>()
        .flatMapFirst { flow { emit(sideEffect(finishWithResult())) } }
        .onEach { analytics.reportCancelClicked(element = QuameraClubHowItWorksOverlayElement.Chevron) }

    /**
     * This is the same finish as backClick. Only the analytics element, Button instead of Chevron,
     * tells the two exits apart.
     */
    private fun Flow<HowItWorksSheetIntent>.closeClick() = filterIsInstance<HowItWorksSheetIntent.CloseClick>()
        .flatMapFirst { flow { emit(sideEffect(finishWithResult())) } }
        .onEach { analytics.reportCancelClicked(element = QuameraClubHowItWorksOverlayElement.Button) }

    private fun Flow<HowItWorksSheetIntent>.earnPointsClick() = filterIsInstance<HowItWorksSheetIntent.EarnPointsClick>()
        .flatMapFirst { flow { emit(sideEffect(HowItWorksSheetSideEffect.NavigateToSearch)) } }
        .onEach { analytics.reportProceedClicked() }

    private fun finishWithResult() = HowItWorksSheetSideEffect.FinishWithResult(
        result = HowItWorksSheetExitDataObject(),
    )
}
