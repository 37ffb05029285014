package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class BackClickMapCollector(
    private val collector: FlowCollector<Output>
) : FlowCollector<Any?> {
    /**
     * Throws ClassCastException for any non-null value other than a back click; null passes and
     * still emits.
     */
    override suspend fun emit(value: Any?) {
        // Every back click maps to the same navigation side effect
        value as UserReviewsIntent.BackClick?
        collector.emit(sideEffect(UserReviewsSideEffect.NavigateBack))
    }
}
