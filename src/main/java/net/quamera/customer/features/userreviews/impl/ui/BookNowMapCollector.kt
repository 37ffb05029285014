/*
 * Emits a RequestSoftRestart side effect downstream for each incoming value.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class BookNowMapCollector(
    private val collector: FlowCollector<Output>
) : FlowCollector<Any?> {
    /**
     * The cast throws for any non-null value other than BookNowClick; null passes and still emits.
     */
    override suspend fun emit(value: Any?) {
        // Every book-now click maps to a soft restart request
        value as UserReviewsIntent.BookNowClick?
        collector.emit(sideEffect(UserReviewsSideEffect.RequestSoftRestart))
    }
}
