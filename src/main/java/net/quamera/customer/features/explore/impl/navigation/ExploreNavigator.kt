/*
 * Declares the navigation actions the explore feature needs. ExploreNavigationAppModule binds
 * RealExploreNavigator as the implementation. Most methods return nothing and navigate by
 * themselves. The three methods ending in EntryData instead build and return an EntryDataObject
 * for the caller to navigate with. Two of those builders are suspend functions, so they must be
 * called from a coroutine.
 */
package net.quamera.customer.features.explore.impl.navigation

import java.time.LocalDate
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchLocationDetails
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigator

interface ExploreNavigator : Navigator {

    fun exitExplore()

    fun navigateToResultsScoringInfo()

    fun navigateToReferral()

    /**
     * Only bonusPoints is required. The two dates and the terms URL default to null, so callers
     * may leave them out.
     */
    fun navigateToNewProviderPromotion(
        bonusPoints: Int,
        bookBy: LocalDate? = null,
        completeBy: LocalDate? = null,
        termsOfServiceUrl: String? = null,
    )

    /**
     * Unlike navigateToQuameraGiftCards, this takes the full filter set, date range, time of day,
     * listing id and region details.
     */
    fun navigateToMap(
        categoryId: Int?,
        what: WhatSelection?,
        location: SearchLocation?,
        sortOrder: SearchSortOrder,
        filters: Set<ExploreFilter>,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        regionDetails: SearchLocationDetails?,
    )

    /**
     * Receives online-only as a single boolean instead of the filter set. It gets no date range,
     * time of day, listing id or region details.
     */
    fun navigateToQuameraGiftCards(
        categoryId: Int?,
        what: WhatSelection?,
        location: SearchLocation?,
        sortOrder: SearchSortOrder,
        onlineServicesOnly: Boolean,
    )

    /**
     * isForKlarna selects the Klarna case for the given business.
     */
    fun navigateToQuameraPayBadgeInfo(
        businessId: Int,
        isForKlarna: Boolean,
    )

    /**
     * Returns an entry object instead of navigating. Unlike the service and time-slot builders,
     * this one is not suspend, so it can be called outside a coroutine.
     */
    fun businessDetailsEntryData(
        business: SearchBusiness,
        categoryId: Int?,
        treatmentId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: AnalyticsConstants.BookingSource,
    ): EntryDataObject

    /**
     * Suspend function that receives the business id and the chosen service, plus the same date,
     * time, listing and booking-source context as the other builders.
     */
    suspend fun serviceDetailsEntryData(
        businessId: Int,
        service: SearchService,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: AnalyticsConstants.BookingSource,
    ): EntryDataObject

    /**
     * Identifies the offering by a variant id rather than a service object. It is suspend, like
     * serviceDetailsEntryData.
     */
    suspend fun timeSlotsEntryData(
        businessId: Int,
        variantId: Int,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: AnalyticsConstants.BookingSource,
    ): EntryDataObject
}
