package net.quamera.customer.features.searchhub.api.where.navigation

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data for the where step.
 *
 * @property location Pre-selected location; `null` when none is given.
 * @property search Context of the active search query.
 */
data class WhereEntryDataObject(
    val location: SearchLocation? = null,
    val search: SearchQueryContext,
) : EntryDataObject()
