package net.quamera.customer.features.explore.impl.sort.navigation

import javax.inject.Inject

import net.quamera.customer.features.explore.impl.sort.SortActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

/**
 * Maps SortEntryDataObject to SortActivity, so navigating with that entry data opens the sort
 * screen in a wrapped activity.
 */
class RealSortNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        SortEntryDataObject::class.java to Navigation.NavigationItem(
            destination = SortActivity::class.java,
            useWrappedActivity = true,
        ),
    )
}
