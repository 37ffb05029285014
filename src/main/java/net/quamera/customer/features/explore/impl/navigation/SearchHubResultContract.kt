/*
 * Typed navigation contract for the search hub: SearchHubEntryDataObject goes in,
 * SearchHubExitDataObject comes back, and its class is handed to the base.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubExitDataObject
import net.quamera.shared.navigation.NavigationResultContract

class SearchHubResultContract : NavigationResultContract<SearchHubEntryDataObject, SearchHubExitDataObject>(SearchHubExitDataObject::class.java)
