/*
 * Maps the search hub entry object to its screen. load returns a one-entry map from
 * SearchHubEntryDataObject to a navigation item holding SearchHubActivity, so navigation can
 * choose the activity from the entry object's class.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import javax.inject.Inject

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.impl.hub.SearchHubActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

class RealSearchHubNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> {
        return mapOf(
            SearchHubEntryDataObject::class.java to Navigation.NavigationItem(
                SearchHubActivity::class.java,
            ),
        )
    }
}
