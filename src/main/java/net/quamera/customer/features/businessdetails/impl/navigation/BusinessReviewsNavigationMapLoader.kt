/*
 * Maps the two reviews entry data types to the dialog activities that handle them, so the
 * navigation layer can find an activity from an entry's class.
 */
package net.quamera.customer.features.businessdetails.impl.navigation

import javax.inject.Inject

import net.quamera.customer.activities.reviews.ReviewsFiltersDialogActivity
import net.quamera.customer.activities.reviews.ReviewsSortingDialogActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class BusinessReviewsNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Each entry class maps to exactly one activity, and both items pass true as the second
     * NavigationItem argument; a new reviews dialog needs its entry class added here, or this map
     * holds no item for it.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        ReviewsSortingEntryDataObject::class.java to Navigation.NavigationItem(
            ReviewsSortingDialogActivity::class.java,
            true,
        ),
        ReviewsFiltersEntryDataObject::class.java to Navigation.NavigationItem(
            ReviewsFiltersDialogActivity::class.java,
            true,
        ),
    )
}
