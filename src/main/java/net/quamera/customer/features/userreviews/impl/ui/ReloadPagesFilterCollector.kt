/*
 * Forwards only reload-triggering intents, which are every ScreenOpen and any
 * HandleReviewFormResult whose exit data is OK, and drops the rest.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadPagesFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws if the value is not a UserReviewsIntent.
        value as UserReviewsIntent
        if (value is UserReviewsIntent.ScreenOpen ||
            value is UserReviewsIntent.HandleReviewFormResult && value.exitData.isResultOk()
        ) {
            collector.emit(value)
        }
    }
}
