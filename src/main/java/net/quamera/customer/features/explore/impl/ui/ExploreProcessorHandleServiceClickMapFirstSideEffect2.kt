/*
 * Turns a ServiceClick intent into an analytics report and then one navigation side effect. It
 * reads the current ExploreState from the state flow and reports the click with a search context
 * built from that state. It then emits NavigateToServiceDetails with the click's business and
 * service, plus the state's date range, time of day and listing id.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

public fun handleServiceClickMapFirstSideEffect2(
    processor: ExploreProcessor,
    state: StateFlow<Any?>,
    intent: Any?,
): Flow<Output> {
    return flow {
        // This cast throws if the intent is not a ServiceClick, so callers must pass only
        // ServiceClick intents.
        val click = intent as ExploreIntent.ServiceClick
        val source: AnalyticsConstants.BookingSource =
            AnalyticsConstants.BookingSource.SearchResultsService
        // The click is reported before the emit, so the report is sent whatever the downstream
        // collector does afterwards.
        processor.exploreAnalytics.reportServiceClicked(
          (state.value as ExploreState).toExploreSearchContext(),
          source,
          click.businessId,
          click.position,
        )
        // The navigation uses the same SearchResultsService source as the analytics report.
        emit(
          sideEffect(
            ExploreSideEffect.NavigateToServiceDetails(
            click.businessId,
            click.service,
            (state.value as ExploreState).dateRange,
            (state.value as ExploreState).timeOfDay,
            (state.value as ExploreState).listingId,
            source,
          )),
        )
      }
}
