/*
 * Translates the newer search model into the legacy ExploreSearchParams and SortOrder types.
 * exploreSearchParams fills a new params object in steps: what, category, where, sort order, six
 * filter flags, and finally the when result. The two sort-order functions map the three orders
 * one-to-one, one in each direction.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.data.applyWhatSelection
import net.quamera.customer.data.applyWhenResult
import net.quamera.customer.data.applyWhereResult
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.SortOrder

fun exploreSearchParams(
    category: Category?,
    what: WhatSelection?,
    location: SearchLocation?,
    sortOrder: SearchSortOrder,
    filters: Set<ExploreFilter>,
    dateRange: SearchDateRange? = null,
    timeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY,
): ExploreSearchParams {
    // A new mutable params object is created on every call, so results never share state.
    val params = ExploreSearchParams()
    // A null what skips its apply step, and so does a null location, leaving those fields as
    // ExploreSearchParams initializes them.
    what?.let { params.applyWhatSelection(it) }
    params.category = category
    location?.let { params.applyWhereResult(it) }
    params.sortOrder = sortOrder.toLegacySortOrder()
    // Each flag is true only when its filter is in the set, so an empty set makes all six false.
    // MOBILE_SERVICES sets hasTravelingServices. For example, {KLARNA, GIFT_CARDS} sets only
    // acceptKlarna and acceptQuameraGiftCards.
    params.hasSpecialOffers = filters.contains(ExploreFilter.SPECIAL_OFFERS)
    params.hasOnlineServices = filters.contains(ExploreFilter.ONLINE_SERVICES)
    params.hasTravelingServices = filters.contains(ExploreFilter.MOBILE_SERVICES)
    params.acceptQuameraGiftCards = filters.contains(ExploreFilter.GIFT_CARDS)
    params.acceptQuameraPay = filters.contains(ExploreFilter.QUAMERA_PAY)
    params.acceptKlarna = filters.contains(ExploreFilter.KLARNA)
    // The when result is applied on every call, including the defaults of no date range and ANY
    // time of day.
    params.applyWhenResult(
        WhenExitDataObject(
            dateRange = dateRange,
            timeOfDay = timeOfDay,
        ),
    )
    return params
}

/**
 * Because this when is exhaustive over the enum, adding a SearchSortOrder value stops compilation
 * here until it is mapped.
 */
private fun SearchSortOrder.toLegacySortOrder(): SortOrder = when (this) {
    SearchSortOrder.DISTANCE -> SortOrder.DISTANCE
    SearchSortOrder.SCORE -> SortOrder.SCORE
    SearchSortOrder.TOP_RATED -> SortOrder.TOP_RATED
}

/**
 * The inverse of toLegacySortOrder. It is public because ExploreEntryDataMapper uses it for legacy
 * sort orders.
 */
fun SortOrder.toSearchSortOrder(): SearchSortOrder = when (this) {
    SortOrder.DISTANCE -> SearchSortOrder.DISTANCE
    SortOrder.SCORE -> SearchSortOrder.SCORE
    SortOrder.TOP_RATED -> SearchSortOrder.TOP_RATED
}
