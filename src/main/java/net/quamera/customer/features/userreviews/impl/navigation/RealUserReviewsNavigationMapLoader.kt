/*
 * Registers UserReviewsActivity as the screen for UserReviewsEntryDataObject, so navigation code
 * given that entry object can resolve the activity class to start.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.userreviews.api.navigation.UserReviewsEntryDataObject
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealUserReviewsNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    /**
     * Builds a new single-entry map on each load call.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        UserReviewsEntryDataObject::class.java to Navigation.NavigationItem(UserReviewsActivity::class.java),
    )
}
