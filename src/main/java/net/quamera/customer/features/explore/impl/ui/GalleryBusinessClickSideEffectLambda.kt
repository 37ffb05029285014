/*
 * Builds a cold flow for one gallery click that reports the click to analytics, then emits a side
 * effect that navigates to the clicked business. Both steps read the current gallery, so the
 * intent must arrive while the state holds one.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.analytics.toExploreSearchContext
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Reports the gallery click and emits navigation to the business details.
internal class GalleryBusinessClickSideEffectLambda(
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) : suspend (Any?) -> Flow<Output> {
    override suspend fun invoke(intent: Any?): Flow<Output> = flow {
        val click = intent as ExploreIntent.GalleryBusinessClick
        // If the gallery has been cleared, this throws IllegalArgumentException when the flow is
        // collected, and nothing is reported or emitted.
        val gallery = requireNotNull(state.value.gallery)
        val bookingSource = AnalyticsConstants.BookingSource.SearchGallery(gallery.type)
        processor.exploreAnalytics.reportGalleryClicked(
            state.value.toExploreSearchContext(),
            bookingSource,
            click.business.id,
            click.position,
            gallery.type
        )
        // Reads state.value again, so navigation uses the state as it stands after reporting.
        emit(sideEffect(processor.toBusinessDetailsNavigation(state.value, click.business, bookingSource)))
    }
}
