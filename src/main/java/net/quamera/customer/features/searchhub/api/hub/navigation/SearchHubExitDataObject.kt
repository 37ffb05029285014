package net.quamera.customer.features.searchhub.api.hub.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.navigation.ExitDataObject

/**
 * Exit data carrying the search result from the Search Hub.
 *
 * Both fields are optional.
 */
data class SearchHubExitDataObject(
    val what: WhatSelection? = null,
    val location: SearchLocation? = null
) : ExitDataObject()
