/*
 * Filters intents down to scroll-end ones, forwarding each of them and silently dropping every
 * other intent type.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class NextPagesScrollEndCollector(
    private val downstream: FlowCollector<UserReviewsIntent.ScrollEndReached>,
) : FlowCollector<UserReviewsIntent> {
    override suspend fun emit(value: UserReviewsIntent) {
        (value as? UserReviewsIntent.ScrollEndReached)?.let { downstream.emit(it) }
    }
}
