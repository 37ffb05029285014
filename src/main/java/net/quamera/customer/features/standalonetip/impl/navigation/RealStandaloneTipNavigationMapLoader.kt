/*
 * Registers the standalone tip screen with shared navigation: load() returns a one-entry map that
 * routes StandaloneTipEntryDataObject to StandaloneTipActivity.
 */
package net.quamera.customer.features.standalonetip.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.standalonetip.api.navigation.StandaloneTipEntryDataObject
import net.quamera.customer.features.standalonetip.impl.StandaloneTipActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealStandaloneTipNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    /**
     * The map is keyed by entry data class, so navigating with that object type resolves to this
     * activity.
     */
    override fun load() = mapOf<Class<out EntryDataObject>, Navigation.NavigationItem>(
        StandaloneTipEntryDataObject::class.java to Navigation.NavigationItem(activityClass = StandaloneTipActivity::class.java)
    )
}
