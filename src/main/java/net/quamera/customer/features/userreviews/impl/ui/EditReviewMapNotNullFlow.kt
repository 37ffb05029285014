/*
 * Wraps a flow of edit-review clicks so that collecting it sends each click through
 * `EditReviewMapNotNullCollector` against the shared state.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

class EditReviewMapNotNullFlow(
    private val upstream: Flow<UserReviewsIntent.EditReviewClick>,
    private val state: StateFlow<UserReviewsState>,
) : Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> {

    /**
     * Each collect call builds a new collector over the same state flow.
     */
    override suspend fun collect(collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>) {
        upstream.collect(EditReviewMapNotNullCollector(collector, state))
    }
}
