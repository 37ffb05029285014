/*
 * Two footer cases: a fixed book-now variant, or one carrying last-visit date text.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

sealed class EmptyStateFooter {
    data object BookNow : EmptyStateFooter()
    data class LastVisit(
        val lastVisitDateText: String,
    ) : EmptyStateFooter()
}
