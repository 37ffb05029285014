/*
 * Registers ExploreEntryDataObject against ExploreFragment, so an entry object of that type
 * resolves to that fragment. ExploreNavigationModule adds this loader to the shared set of
 * navigation map loaders.
 */
package net.quamera.customer.features.explore.impl.navigation

import javax.inject.Inject
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.impl.ExploreFragment
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class ExploreNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItemInterface> =
        mapOf(
            ExploreEntryDataObject::class.java to Navigation.FragmentNavigationItem(ExploreFragment::class.java),
        )
}
