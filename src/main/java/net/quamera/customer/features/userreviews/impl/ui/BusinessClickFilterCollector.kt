/*
 * Filters a stream of user review intents down to business clicks, and forwards each match to a
 * collector typed to that subtype.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only BusinessClick intents.
class BusinessClickFilterCollector(private val downstream: FlowCollector<UserReviewsIntent.BusinessClick>) : FlowCollector<UserReviewsIntent> {
    override suspend fun emit(value: UserReviewsIntent) {
        // Other intents are dropped silently; the smart cast after this check lets the value go
        // downstream as BusinessClick.
        if (value is UserReviewsIntent.BusinessClick) {
            downstream.emit(value)
        }
    }
}
