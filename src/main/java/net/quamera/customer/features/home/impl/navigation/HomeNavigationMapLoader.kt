/*
 * Registers the home screen with the shared navigation map, so that HomeEntryDataObject resolves
 * to a fragment navigation item for HomeFragment.
 */
package net.quamera.customer.features.home.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.home.api.navigation.HomeEntryDataObject
import net.quamera.customer.features.home.impl.HomeFragment
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class HomeNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Returns a one-entry map, so entry data of any other class gets no item from this loader.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItemInterface> {
        return mapOf(
            HomeEntryDataObject::class.java to Navigation.FragmentNavigationItem(HomeFragment::class.java),
        )
    }
}
