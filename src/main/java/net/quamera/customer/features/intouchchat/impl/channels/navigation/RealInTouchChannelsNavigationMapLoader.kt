/*
 * Maps the channels entry data type to InTouchChannelsActivity, which is the screen opened for it.
 * Dagger builds the loader through its no-argument injected constructor.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.api.channels.navigation.InTouchChannelsEntryDataObject
import net.quamera.customer.features.intouchchat.impl.channels.InTouchChannelsActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealInTouchChannelsNavigationMapLoader @Inject constructor() :
    Navigation.NavigationMapLoader() {

    /**
     * The map is keyed by the entry object's Java class and holds a single entry.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            InTouchChannelsEntryDataObject::class.java to Navigation.NavigationItem(
                InTouchChannelsActivity::class.java,
            ),
        )
}
