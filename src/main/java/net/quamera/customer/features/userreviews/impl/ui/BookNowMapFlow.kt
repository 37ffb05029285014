/*
 * Adapts a flow of book-now click intents into a flow of redux outputs for the user reviews
 * screen, with no operators from the flow library.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

// Maps upstream values to outputs through BookNowMapCollector.
class BookNowMapFlow(private val upstream: Flow<UserReviewsIntent.BookNowClick>) : Flow<Output<UserReviewsUiState, UserReviewsSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<UserReviewsUiState, UserReviewsSideEffect>>) {
        // A new collector is built on each collect call, so separate collections share no state,
        // and upstream runs only while this flow is collected.
        upstream.collect(BookNowMapCollector(collector))
    }
}
