/*
 * Cold flow that narrows user review intents to business clicks by collecting upstream through
 * BusinessClickFilterCollector.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BusinessClickFilterFlow(private val upstream: Flow<UserReviewsIntent>) : Flow<UserReviewsIntent.BusinessClick> {
    override suspend fun collect(collector: FlowCollector<UserReviewsIntent.BusinessClick>) {
        // Each collect call subscribes upstream again with its own filter.
        upstream.collect(BusinessClickFilterCollector(collector))
    }
}
