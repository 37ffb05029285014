/*
 * Navigation entry payload: the category id and location are optional and default to null, while
 * the search query context must always be supplied.
 */
package net.quamera.customer.features.searchhub.api.what.navigation

import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.navigation.EntryDataObject

data class WhatEntryDataObject(
    val categoryId: Int? = null,
    val location: SearchLocation? = null,
    val search: SearchQueryContext,
) : EntryDataObject()
