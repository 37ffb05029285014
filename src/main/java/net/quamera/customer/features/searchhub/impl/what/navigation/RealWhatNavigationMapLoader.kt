/*
 * Registers the What screen with the shared navigation, so a request carrying a
 * WhatEntryDataObject is routed to WhatActivity.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

import javax.inject.Inject

import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.impl.what.WhatActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealWhatNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {
    /**
     * The map holds one route; the boolean passed to NavigationItem is read by Navigation, not
     * here.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> = mapOf(
        WhatEntryDataObject::class.java to Navigation.NavigationItem(WhatActivity::class.java, true)
    )
}
