/*
 * Forwards only ClientPhotosEndScrollReached values to downstream and drops every other value
 * without an error.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector

/** @param downstream receives [BusinessReviewsIntent.ClientPhotosEndScrollReached] values only. */
internal class PhotosPaginationFilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<BusinessReviewsIntent.ClientPhotosEndScrollReached>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The is-check smart-casts value, so other intent types are skipped rather than failing a
        // cast.
        if (value is BusinessReviewsIntent.ClientPhotosEndScrollReached) {
            downstream.emit(value)
        }
    }
}
