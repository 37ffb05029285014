/*
 * Turns the When screen's intents into outputs by merging one flow per intent kind into a single
 * stream. Date and time-of-day changes and clear clicks become results, back and schedule clicks
 * become side effects, and screen-open and month-navigation clicks only report analytics and emit
 * nothing. Search-click handling reads the current state when the click arrives.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.features.searchhub.impl.datetime.analytics.WhenAnalytics
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

class WhenProcessor @Inject constructor(
    internal val analytics: WhenAnalytics,
) : Processor<WhenState, WhenIntent, WhenResult, WhenSideEffect> {

    /**
     * Every branch collects the same intents flow on its own, so outputs from different branches
     * interleave in the order their intents arrive.
     */
    override fun process(
        intents: Flow<WhenIntent>,
        state: StateFlow<WhenState>,
    ): Flow<Output<WhenIntent, WhenResult, WhenSideEffect>> = merge(
        intents.filterIsInstance<WhenIntent.ScreenOpen>().transform {
            // transform never calls emit, so screen open only reports analytics; month clicks work
            // the same way.
            analytics.reportViewOpened()
        },
        intents.filterIsInstance<WhenIntent.BackClick>().map {
            // Analytics is reported before the NavigateBack side effect is emitted, once per back
            // click.
            analytics.reportBackClicked()
            sideEffect(WhenSideEffect.NavigateBack)
        },
        intents.filterIsInstance<WhenIntent.DateSelectionChange>().map { intent ->
            result(WhenResult.DateSelectionChanged(intent.from, intent.to))
        },
        intents.timeOfDayClicks().map { intent ->
            result(WhenResult.TimeOfDaySelected(intent.timeOfDay))
        },
        intents.clearClicks().map {
            // Reported on every clear click that reaches this branch, with no check of the current
            // selection.
            analytics.reportClearClicked()
            result(WhenResult.Cleared)
        },
        intents.previousMonthClicks().transform {
            analytics.reportPreviousMonthClicked()
        },
        intents.nextMonthClicks().transform {
            analytics.reportNextMonthClicked()
        },
        ScheduleClickFilterFlow(intents).map {
            // One snapshot of the state feeds both the analytics and the finish result.
            val exitData = state.value.toExitDataObject()
            // Reports the same range and time of day that the finish result carries.
            analytics.reportSearchClicked(exitData.dateRange, exitData.timeOfDay)
            sideEffect(WhenSideEffect.FinishWithResult(exitData))
        },
    )
}
