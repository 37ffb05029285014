/*
 * Gives navigation a lookup from an entry data class to the activity that displays it, here for
 * the blocked-channels screen. Dagger creates it through the empty injected constructor.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation

import javax.inject.Inject
import net.quamera.customer.features.intouchchat.impl.channelsblocked.InTouchChannelsBlockedActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealInTouchChannelsBlockedNavigationMapLoader @Inject constructor() :
    Navigation.NavigationMapLoader() {
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> {
        // Holds one entry: InTouchChannelsBlockedEntryDataObject opens
        // InTouchChannelsBlockedActivity, whose module later casts its saved entry data back to
        // that same class.
        return mapOf(
            InTouchChannelsBlockedEntryDataObject::class.java to
                    Navigation.NavigationItem(
                        InTouchChannelsBlockedActivity::class.java,
                    ),
        )
    }
}
