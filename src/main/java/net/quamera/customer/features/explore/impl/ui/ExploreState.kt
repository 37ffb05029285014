/*
 * Holds the explore screen's state as one immutable data class: category tabs, search inputs, the
 * chosen listing and its details, subcategory facets and promotion data. Defaults describe an
 * empty screen: empty collections, nulls, false flags, any time of day and score ordering. The
 * body derives read-only values from the constructor fields. Four are computed once per instance,
 * and one getter is recomputed on every read.
 */
package net.quamera.customer.features.explore.impl.ui

import java.time.LocalDate

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

import net.quamera.customer.customer.api.model.Gender
import net.quamera.customer.features.explore.api.navigation.ExploreEntrySource
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.explore.impl.domain.model.ExploreGallery
import net.quamera.customer.features.explore.impl.domain.model.ListingDetails
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

/**
 * Only constructor properties take part in equals, hashCode, toString and copy. Each copy() builds
 * a new instance and re-runs the body initializers, so the derived values below always match the
 * fields of that instance.
 */
data class ExploreState(
    val categories: ImmutableList<Category> = persistentListOf(),
    val selectedCategoryId: Int? = null,
    val categoriesExpanded: Boolean = false,

    val what: WhatSelection? = null,
    val selectedLocation: SearchLocation? = null,
    val defaultLocation: SearchLocation? = null,
    val locationResolved: Boolean = false,
    val dateRange: SearchDateRange? = null,
    val timeOfDay: SearchTimeOfDay = SearchTimeOfDay.ANY,
    val sortOrder: SearchSortOrder = SearchSortOrder.SCORE,
    val filters: ImmutableSet<ExploreFilter> = persistentSetOf(),
    val gender: Gender? = null,
    val genderResolved: Boolean = false,
    val recommendedTreatments: ImmutableList<Treatment> = persistentListOf(),
    val recommendedTreatmentId: Int? = null,

    val listingId: String? = null,
    val displayedItems: ImmutableSet<DisplayedItem> = persistentSetOf(),
    val displayConfig: ListingDisplayConfig? = null,
    val gallery: ExploreGallery? = null,
    val listingDetails: ListingDetails? = null,

    val businessIds: ImmutableList<Int> = persistentListOf(),

    val awaitingSearchHub: Boolean = false,

    val entrySource: ExploreEntrySource? = null,
    val parentCategoryId: Int? = null,
    val selectedSubcategoryName: String? = null,
    val selectedSubcategoryInternalName: String? = null,
    val subcategories: ImmutableList<SearchCategoryFacet> = persistentListOf(),
    val loadingFacets: Boolean = false,

    val referralReward: String? = null,
    val newProviderPromotionBonusPoints: Int? = null,
    val newProviderPromotionBookBy: LocalDate? = null,
    val newProviderPromotionCompleteBy: LocalDate? = null,
    val newProviderPromotionTermsOfServiceUrl: String? = null,
) {
    // The user's pick wins over the default. If selectedLocation is null and defaultLocation is a
    // GPS location, that GPS location is used. If both are null, the result is null.
    val location: SearchLocation? = selectedLocation ?: defaultLocation

    // Only the Treatment variant of WhatSelection yields an id. Any other variant, or no
    // selection, gives null.
    val selectedTreatmentId: Int? = (what as? WhatSelection.Treatment)?.id

    // The parent category takes precedence for the tab. For example, parentCategoryId 5 with
    // selectedCategoryId 12 gives 5.
    val tabCategoryId: Int? = parentCategoryId ?: selectedCategoryId

    // Reads only defaultLocation, so this is null whenever the default is not the Gps variant,
    // even if selectedLocation is one.
    val currentGpsLocation: SearchLocation.Gps? = defaultLocation as? SearchLocation.Gps

    // Details are only current when they belong to the selected listing.
    val currentListingDetails: ListingDetails?
        get() {
            // Unlike the values above, this getter checks again on each access.
            val details = listingDetails ?: return null
            // Details for a different listing stay in state but are hidden here, so the UI never
            // shows them against the current listingId.
            return if (details.listingId == listingId) details else null
        }
}
