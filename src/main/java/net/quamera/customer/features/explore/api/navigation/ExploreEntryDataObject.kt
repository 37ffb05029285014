/*
 * Navigation arguments for explore; with no arguments it opens a default search without the search
 * hub.
 */
package net.quamera.customer.features.explore.api.navigation

import net.quamera.shared.navigation.EntryDataObject

data class ExploreEntryDataObject(
    val target: ExploreTarget = ExploreTarget.Search(),
    val openSearchHub: Boolean = false,
    val entrySource: ExploreEntrySource? = null
) : EntryDataObject()
