/*
 * Handles a business-click intent by sending two analytics reports built from the clicked business
 * and its list position, then emitting one side effect that opens that business's details. The
 * current state is read from the StateFlow at each point of use, not once at the start.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Reports the click to analytics, then emits the navigation to the business details.
internal suspend fun FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>.emitBusinessClickSideEffects(
    intent: ExploreIntent,
    processor: ExploreProcessor,
    state: StateFlow<ExploreState>,
) {
    // The cast throws ClassCastException for any other intent type, so callers must route only
    // BusinessClick intents here.
    val clickIntent = intent as ExploreIntent.BusinessClick
    // Used for both the first report and the navigation, so the two always carry the same booking
    // source.
    val bookingSource = AnalyticsConstants.BookingSource.SearchResults
    processor.exploreAnalytics.reportBusinessClicked(
        searchContext = state.value.toExploreSearchContext(),
        bookingSource = bookingSource,
        businessId = clickIntent.business.id,
        position = clickIntent.position,
    )

    processor.exploreAnalytics.reportMerchantClickedOnSearch(
        merchantId = clickIntent.business.id,
        resultPosition = clickIntent.position,
        isBListing = clickIntent.isBListing,
    )

    // state.value is read again here, so if the state changed while the reports ran, navigation
    // uses the newer value.
    emit(sideEffect(processor.toBusinessDetailsNavigation(
        currentState = state.value,
        business = clickIntent.business,
        bookingSource = bookingSource,
    )))
}
