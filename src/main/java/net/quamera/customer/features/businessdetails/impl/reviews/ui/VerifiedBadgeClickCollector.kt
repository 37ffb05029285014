/*
 * Passes only VerifiedBadgeClick intents to the downstream collector and quietly drops every other
 * intent.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

class VerifiedBadgeClickCollector(
    private val downstream: FlowCollector<BusinessReviewsIntent.VerifiedBadgeClick>,
) : FlowCollector<BusinessReviewsIntent> {
    override suspend fun emit(value: BusinessReviewsIntent) {
        // Other intents return without emitting.
        when (value) {
            is BusinessReviewsIntent.VerifiedBadgeClick -> downstream.emit(value)
            else -> Unit
        }
    }
}
