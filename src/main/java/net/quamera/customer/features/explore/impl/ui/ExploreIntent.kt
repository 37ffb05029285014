/*
 * Models each user action and returned navigation result on the explore screen as one variant of a
 * sealed interface, so a when over ExploreIntent is checked at compile time to cover every case.
 * Click variants carry the tapped item's identifiers and list position. The Handle variants wrap
 * exit data objects coming back from the filters, sort, search hub and date flows, or the loaded
 * listing details. WhatClick and WhereClick are grouped under the nested SearchHubClick, so code
 * can match both with one branch.
 */
package net.quamera.customer.features.explore.impl.ui

import java.time.LocalDate
import net.quamera.customer.features.explore.impl.domain.model.ListingDetails
import net.quamera.customer.features.explore.impl.filters.navigation.FiltersExitDataObject
import net.quamera.customer.features.explore.impl.sort.navigation.SortExitDataObject
import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoType
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams
import net.quamera.customer.features.searchhub.api.datetime.navigation.WhenExitDataObject
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubExitDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.Treatment

sealed interface ExploreIntent {
    /**
     * Unlike BusinessClick, this carries only the business and variant ids rather than the whole
     * SearchBusiness, so a handler needing more business data must look it up by id.
     */
    data class BookClick(
        val businessId: Int,
        val variantId: Int,
        val position: Int,
    ) : ExploreIntent

    data class BusinessClick(
        val business: SearchBusiness,
        val position: Int,
        val isBListing: Boolean,
    ) : ExploreIntent

    data class BusinessPhotoSwipe(
        val businessId: Int,
        val position: Int,
        val photoIndex: Int,
        val photoType: BusinessPhotoType,
    ) : ExploreIntent

    data object CategoriesToggleClick : ExploreIntent

    /**
     * categoryId is nullable, so handlers must treat null as its own case rather than as a
     * category id.
     */
    data class CategorySelect(
        val categoryId: Int?,
    ) : ExploreIntent

    data object ClearWhatClick : ExploreIntent

    data object ClearWhenClick : ExploreIntent

    data object ClearWhereClick : ExploreIntent

    data class DiscoverMoreServicesClick(
        val business: SearchBusiness,
        val position: Int,
    ) : ExploreIntent

    data object FiltersClick : ExploreIntent

    data class GalleryBusinessClick(
        val business: SearchBusiness,
        val position: Int,
    ) : ExploreIntent

    data class GalleryItemDisplayed(
        val businessId: Int,
        val index: Int,
    ) : ExploreIntent

    /**
     * Unlike the other Handle variants this carries no exit data, so whatever the handler needs
     * must already be held in its own state.
     */
    data object HandleDetailsResult : ExploreIntent

    data class HandleFiltersResult(
        val exitData: FiltersExitDataObject,
    ) : ExploreIntent

    data class HandleListingDetails(
        val details: ListingDetails,
    ) : ExploreIntent

    data object HandleSearchHubDismissed : ExploreIntent

    data class HandleSearchHubResult(
        val exitData: SearchHubExitDataObject,
    ) : ExploreIntent

    data class HandleSortResult(
        val exitData: SortExitDataObject,
    ) : ExploreIntent

    data class HandleWhenResult(
        val exitData: WhenExitDataObject,
    ) : ExploreIntent

    data class HighlightBadgeClick(
        val businessId: Int,
        val badge: HighlightBadge,
    ) : ExploreIntent

    data class ListingItemDisplayed(
        val businessId: Int,
        val index: Int,
        val isBListing: Boolean,
    ) : ExploreIntent

    data object MapClick : ExploreIntent

    data class NoResultsCategoryClick(
        val categoryId: Int,
    ) : ExploreIntent

    data object ParentCategoryBack : ExploreIntent

    data class PromotedLabelClick(
        val label: PromotedLabelParams,
    ) : ExploreIntent

    /**
     * Only bonusPoints is required. The dates and terms URL default to null, so a banner intent
     * can be built from points alone, and each missing field must be handled.
     */
    data class PromotionBannerClick(
        val bonusPoints: Int,
        val bookBy: LocalDate? = null,
        val completeBy: LocalDate? = null,
        val termsOfServiceUrl: String? = null,
    ) : ExploreIntent

    data class RecommendedTreatmentClick(
        val treatment: Treatment,
    ) : ExploreIntent

    data object ReferralShareClick : ExploreIntent

    data object ResultsScoringInfoClick : ExploreIntent

    data object ScreenOpen : ExploreIntent

    /**
     * This declares no members and only groups variants. WhenClick implements ExploreIntent
     * directly, so a branch on SearchHubClick does not match it.
     */
    sealed interface SearchHubClick : ExploreIntent

    data class ServiceClick(
        val businessId: Int,
        val service: SearchService,
        val position: Int,
    ) : ExploreIntent

    data object SortClick : ExploreIntent

    data class SubcategoryClick(
        val categoryId: Int,
        val name: String,
    ) : ExploreIntent

    /**
     * Because WhatClick is a SearchHubClick, a when that checks SearchHubClick before WhatClick
     * sends it to the shared branch, so branch order decides which handler runs.
     */
    data object WhatClick : SearchHubClick

    data object WhenClick : ExploreIntent

    /**
     * Like WhatClick, this reaches any branch written for SearchHubClick, so both search hub entry
     * points share that handling.
     */
    data object WhereClick : SearchHubClick
}
