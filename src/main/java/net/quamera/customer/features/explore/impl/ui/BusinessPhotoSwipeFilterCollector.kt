/*
 * Passes only photo-swipe intents to the downstream collector and drops every other intent type
 * without notice.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BusinessPhotoSwipeFilterCollector(
    private val downstream: FlowCollector<ExploreIntent.BusinessPhotoSwipe>,
) : FlowCollector<ExploreIntent> {
    override suspend fun emit(value: ExploreIntent) {
        // The smart cast lets the narrowed type reach downstream without an explicit cast.
        if (value is ExploreIntent.BusinessPhotoSwipe) {
            downstream.emit(value)
        }
    }
}
