/*
 * Cold flow that narrows user review intents to edit-review clicks by collecting upstream through
 * EditReviewFilterCollector.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditReviewFilterFlow(private val upstream: Flow<UserReviewsIntent>) : Flow<UserReviewsIntent.EditReviewClick> {
    override suspend fun collect(collector: FlowCollector<UserReviewsIntent.EditReviewClick>) {
        // Each collect call subscribes upstream again with its own filter.
        upstream.collect(EditReviewFilterCollector(collector))
    }
}
