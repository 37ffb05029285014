/*
 * Runs for a single discover-more-services click. It first reports the click to analytics, using
 * the current explore state as search context. It then emits one side effect that navigates to
 * that business's details. Both steps are tagged with the search-results booking source.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/** Reports the click to analytics, then emits navigation to the clicked business's details. */
internal fun discoverMoreServicesClickEffect(
    click: ExploreIntent.DiscoverMoreServicesClick,
    processor: ExploreProcessor,
    intentsFlow: StateFlow<ExploreState>,
): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> = flow {
    // The business id and list position identify which item was clicked.
    processor.exploreAnalytics.reportDiscoverMoreServicesClicked(
        intentsFlow.value.toExploreSearchContext(),
        AnalyticsConstants.BookingSource.SearchResults,
        click.business.id,
        click.position,
    )
    // The state is read again here rather than reusing the value read for the report.
    emit(
        sideEffect(
            processor.toBusinessDetailsNavigation(
                intentsFlow.value,
                click.business,
                AnalyticsConstants.BookingSource.SearchResults,
            )
        )
    )
}
