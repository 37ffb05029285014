/*
 * Registers a navigation route so that WhenEntryDataObject opens WhenActivity.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation

import javax.inject.Inject

import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.impl.datetime.WhenActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealWhenNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> {
        // Returns a single-entry map, so this loader adds exactly one route to the navigation map.
        // The true flag is passed straight to NavigationItem.
        return mapOf(
            WhenEntryDataObject::class.java to Navigation.NavigationItem(
                WhenActivity::class.java,
                true,
            ),
        )
    }
}
