package net.quamera.customer.features.explore.impl.sort.navigation

import javax.inject.Inject

import net.quamera.customer.features.explore.impl.sort.SortActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

/**
 * Maps SortEntryDataObject to SortActivity, so navigating with that entry data opens the sort
 * screen with the transition animation, like the other search sheets.
 */
class RealSortNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        SortEntryDataObject::class.java to Navigation.NavigationItem(SortActivity::class.java, true),
    )
}
