/*
 * Defines a closed set of one-off actions for the explore screen. Most cases carry what a
 * destination needs, such as search context, business or service IDs and an analytics booking
 * source. ShowHint carries text to display, while ExitExplore and a few navigation cases carry
 * nothing. Because the interface is sealed, a `when` over it can be exhaustive, so adding a case
 * forces every such handler to cover it. As data classes or objects, effects with equal fields
 * compare equal.
 */
package net.quamera.customer.features.explore.impl.ui

import java.time.LocalDate
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersEntryDataObject
import net.quamera.customer.features.explore.impl.sort.navigation.SortEntryDataObject
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenEntryDataObject
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchLocationDetails
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.resources.text.TextResource

internal sealed interface ExploreSideEffect {

    data object NavigateToResultsScoringInfo : ExploreSideEffect

    data class NavigateToWhen(val entryData: WhenEntryDataObject) : ExploreSideEffect

    /**
     * Carries the search context (date range, time of day, listing ID) with the business so the
     * destination can keep it. categoryId and treatmentId are nullable and may be absent.
     */
    data class NavigateToBusinessDetails(
        val business: SearchBusiness,
        val categoryId: Int?,
        val treatmentId: Int?,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay,
        val listingId: String?,
        val bookingSource: AnalyticsConstants.BookingSource,
    ) : ExploreSideEffect

    /**
     * Unlike NavigateToBusinessDetails, this identifies the business and variant by Int IDs rather
     * than a SearchBusiness object. dateRange stays nullable while timeOfDay is always supplied.
     */
    data class NavigateToTimeSlots(
        val businessId: Int,
        val variantId: Int,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay,
        val listingId: String?,
        val bookingSource: AnalyticsConstants.BookingSource,
    ) : ExploreSideEffect

    data class NavigateToServiceDetails(
        val businessId: Int,
        val service: SearchService,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay,
        val listingId: String?,
        val bookingSource: AnalyticsConstants.BookingSource,
    ) : ExploreSideEffect

    data class NavigateToFilters(val entryData: FiltersEntryDataObject) : ExploreSideEffect

    data class NavigateToSort(val entryData: SortEntryDataObject) : ExploreSideEffect

    /**
     * Mirrors the full search state (category, what, location, sort, filters, dates, region) so
     * the map can show the same search. filters is a Set, so duplicate filters collapse into one.
     */
    data class NavigateToMap(
        val categoryId: Int?,
        val what: WhatSelection?,
        val location: SearchLocation?,
        val sortOrder: SearchSortOrder,
        val filters: Set<ExploreFilter>,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay,
        val listingId: String?,
        val regionDetails: SearchLocationDetails?,
    ) : ExploreSideEffect

    data object NavigateToReferral : ExploreSideEffect

    /**
     * Only bonusPoints is required. The dates and terms URL default to null, so callers can leave
     * them out.
     */
    data class NavigateToNewProviderPromotion(
        val bonusPoints: Int,
        val bookBy: LocalDate? = null,
        val completeBy: LocalDate? = null,
        val termsOfServiceUrl: String? = null,
    ) : ExploreSideEffect

    data class NavigateToQuameraGiftCards(
        val categoryId: Int?,
        val what: WhatSelection?,
        val location: SearchLocation?,
        val sortOrder: SearchSortOrder,
        val onlineServicesOnly: Boolean,
    ) : ExploreSideEffect

    data class NavigateToQuameraPayBadgeInfo(
        val businessId: Int,
        val isForKlarna: Boolean,
    ) : ExploreSideEffect

    data class NavigateToSearchHub(val entryData: SearchHubEntryDataObject) : ExploreSideEffect

    /**
     * title is a TextResource, whereas hint is a raw String.
     */
    data class ShowHint(val title: TextResource, val hint: String) : ExploreSideEffect

    data object ExitExplore : ExploreSideEffect
}
