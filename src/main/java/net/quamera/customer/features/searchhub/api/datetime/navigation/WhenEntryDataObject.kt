package net.quamera.customer.features.searchhub.api.datetime.navigation

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data for the When screen.
 *
 * Carries the [SearchQueryContext] of the current search.
 */
data class WhenEntryDataObject(val search: SearchQueryContext) : EntryDataObject()
