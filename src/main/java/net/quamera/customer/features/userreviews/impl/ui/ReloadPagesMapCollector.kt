package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadPagesMapCollector<T>(
    private val collector: FlowCollector<Int>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for non-intent values. The intent's contents are never read.
        value as UserReviewsIntent
        // Every reload starts again from the first page.
        collector.emit(1)
    }
}
