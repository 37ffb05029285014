package net.quamera.customer.features.searchhub.impl.datetime.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.features.searchhub.impl.datetime.analytics.WhenAnalytics
import net.quamera.shared.lifecycle.redux.Processor

internal class WhenProcessor @Inject constructor(
    private val analytics: WhenAnalytics,
) : Processor<WhenIntent, WhenState, WhenUiEvent> {

    /**
     * Each intent type is filtered out of the same flow and the results are merged, so this code
     * does not order events that come from different intent types.
     */
    override fun process(
        intents: Flow<WhenIntent>,
        state: StateFlow<WhenState>,
    ): Flow<WhenUiEvent> = merge(
        intents.filterIsInstance<WhenIntent.ScreenOpen>().transform {
            // transform never calls emit, so screen open only reports analytics and yields no UI
            // event. Search click and result page work the same way.
            analytics.reportScreenOpen()
        },
        intents.filterIsInstance<WhenIntent.BackClick>().map {
            analytics.reportBackClick()
            WhenUiEvent.Close
        },
        intents.filterIsInstance<WhenIntent.DateSelectionChange>().map { intent ->
            WhenUiEvent.SelectionChanged(intent.selection)
        },
        intents.filterIsInstance<WhenIntent.DateSelection>().map { intent ->
            WhenUiEvent.DateSelected(intent.date)
        },
        intents.filterIsInstance<WhenIntent.SearchAllClick>().map {
            analytics.reportSearchAllClick()
            WhenUiEvent.SearchAll
        },
        intents.filterIsInstance<WhenIntent.SearchClick>().transform {
            analytics.reportSearchClick()
        },
        intents.filterIsInstance<WhenIntent.SearchResultPage>().transform {
            analytics.reportSearchResultPage()
        },
        intents.filterIsInstance<WhenIntent.ClearAllSearchHistory>().map {
            // The report reads whatever state is current when this intent is handled, before the
            // ClearAllSearchHistory event goes out.
            analytics.reportClearAllSearchHistory(state.value)
            WhenUiEvent.ClearAllSearchHistory
        },
    )
}
