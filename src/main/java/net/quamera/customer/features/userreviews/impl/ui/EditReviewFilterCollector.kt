/*
 * Filters a stream of user review intents down to edit-review clicks, and forwards each match to a
 * collector typed to that subtype.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only EditReviewClick intents.
class EditReviewFilterCollector(private val downstream: FlowCollector<UserReviewsIntent.EditReviewClick>) : FlowCollector<UserReviewsIntent> {
    override suspend fun emit(value: UserReviewsIntent) {
        // Other intents are dropped silently; the smart cast after this check lets the value go
        // downstream as EditReviewClick.
        if (value is UserReviewsIntent.EditReviewClick) {
            downstream.emit(value)
        }
    }
}
