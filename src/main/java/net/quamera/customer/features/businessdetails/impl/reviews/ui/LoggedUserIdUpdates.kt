/*
 * Binds a logged user id to the reviews processor and the state flow. When invoked, it writes
 * outputs into the given collector.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Emits the updated logged user id, then reloads the first page of reviews.
 */
internal class LoggedUserIdUpdates(
    private val loggedUserId: Int?,
    private val processor: BusinessReviewsProcessor,
    private val state: StateFlow<BusinessReviewsState>
) {

    suspend operator fun invoke(
        collector: FlowCollector<
                Output<BusinessReviewsIntent,
                        BusinessReviewsResult,
                        BusinessReviewsSideEffect>>
    ) {
        // This emission comes first, so downstream sees the id change before any output from the
        // page load.
        collector.emit(result(BusinessReviewsResult.LoggedUserIdUpdated(loggedUserId)))
        // emitAll suspends until the page-load flow completes, so invoke returns only after all of
        // its outputs have been forwarded.
        collector.emitAll(
            processor.loadReviewsPage(
                with(processor) {
                    // Page 1 is always requested. state.value is read here and again below, so a
                    // state change between the two reads gives them different snapshots.
                    reviewsLoadParams(state.value, 1)
                },
                state.value
            )
        )
    }
}
