/*
 * Turns a flow of business clicks into redux outputs: collecting it collects upstream and passes
 * each click to BusinessClickMapCollector.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class BusinessClickMapFlow(private val upstream: Flow<UserReviewsIntent.BusinessClick>) : Flow<Output<UserReviewsUiState, UserReviewsSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<UserReviewsUiState, UserReviewsSideEffect>>) {
        // Each click becomes one side effect that navigates to that business's details, and no
        // state update is emitted.
        upstream.collect(BusinessClickMapCollector(collector))
    }
}
