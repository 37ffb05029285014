/*
 * Holds the filters for an explore search and is Serializable so it can travel inside
 * ExploreTarget.Search; Java serialization also needs each field's type to be serializable.
 */
package net.quamera.customer.features.explore.api.navigation

import java.io.Serializable

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

/**
 * With no arguments it means any time of day, sorted by score, every boolean filter off and each
 * nullable filter null; ExploreTarget.Search uses this by default.
 */
data class ExploreSearchCriteria(
    val categoryId: Int? = null,
    val what: WhatSelection? = null,
    val locationId: Int? = null,
    val dateRange: SearchDateRange? = null,
    val timeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY,
    val sortOrder: SearchSortOrder = SearchSortOrder.SCORE,
    val onlineServicesOnly: Boolean = false,
    val hasTravelingServices: Boolean = false,
    val quameraPayOnly: Boolean = false,
    val hasSpecialOffers: Boolean = false,
    val acceptQuameraGiftCards: Boolean = false
) : Serializable
