/*
 * Declares a closed set of immutable value types, each case carrying the data of one event or
 * loaded payload under ExploreResult. Cases split into data objects that carry nothing and data
 * classes whose fields hold the payload; data classes compare by value, so two results with equal
 * fields are equal. Because the interface is sealed, a when over it can be exhaustive, and adding
 * a case makes every such exhaustive when fail to compile until it handles the new case.
 */
package net.quamera.customer.features.explore.impl.ui

import java.time.LocalDate

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

import net.quamera.customer.customer.api.model.Gender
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
 * Internal visibility keeps these cases usable only inside this module.
 */
internal sealed interface ExploreResult {
    data class CategoriesLoaded(val categories: ImmutableList<Category>) : ExploreResult
    data class FacetsLoaded(val subcategories: ImmutableList<SearchCategoryFacet>) : ExploreResult
    /**
     * The gallery is nullable, so this case can carry no gallery at all.
     */
    data class GalleryLoaded(val gallery: ExploreGallery?) : ExploreResult
    /**
     * Only bonusPoints must be passed; bookBy, completeBy and termsOfServiceUrl default to null,
     * and bonusPoints itself may be null.
     */
    data class NewProviderPromotionLoaded(
        val bonusPoints: Int?,
        val bookBy: LocalDate? = null,
        val completeBy: LocalDate? = null,
        val termsOfServiceUrl: String? = null,
    ) : ExploreResult

    data class RecommendedTreatmentsLoaded(
        val treatments: ImmutableList<Treatment>,
    ) : ExploreResult

    data class ReferralConfigLoaded(val reward: String?) : ExploreResult
    /**
     * Each data object is a single instance with no payload, so a handler can only match on its
     * type.
     */
    data object CategoriesExpansionToggled : ExploreResult
    data object FacetsRequested : ExploreResult
    data object GalleryRequested : ExploreResult
    data object ParentCategoryBack : ExploreResult
    data object WhereCleared : ExploreResult
    data object WhatCleared : ExploreResult
    data object WhenCleared : ExploreResult
    /**
     * Unlike SubcategorySelected, the id here is nullable, so a selection with no category can be
     * represented.
     */
    data class CategorySelected(val categoryId: Int?) : ExploreResult
    data class DisplayedItemRecorded(val item: DisplayedItem) : ExploreResult
    /**
     * The parent id and subcategory name are required, while the internal name may be absent.
     */
    data class ParentCategoryResolved(
        val parentCategoryId: Int,
        val subcategoryName: String,
        val subcategoryInternalName: String?,
    ) : ExploreResult

    data class SubcategorySelected(val categoryId: Int, val name: String) : ExploreResult
    data class FiltersResultHandled(val filters: ImmutableSet<ExploreFilter>) : ExploreResult
    /**
     * The date range may be null, but a time of day is always supplied.
     */
    data class WhenResultHandled(
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay,
    ) : ExploreResult

    data class LocationResolved(val location: SearchLocation?) : ExploreResult
    data class GenderResolved(val gender: Gender?) : ExploreResult
    data class SortResultHandled(val sortOrder: SearchSortOrder) : ExploreResult
    /**
     * Either selection may be null independently of the other.
     */
    data class SearchHubResultHandled(
        val what: WhatSelection?,
        val location: SearchLocation?,
    ) : ExploreResult

    /**
     * The treatment id is always present even when the what selection is null.
     */
    data class RecommendedTreatmentSelected(
        val what: WhatSelection.Treatment?,
        val treatmentId: Int,
    ) : ExploreResult

    data class NoResultsCategorySelected(val categoryId: Int) : ExploreResult
    data class ListingStarted(val listingId: String) : ExploreResult
    data class ListingDetailsHandled(val details: ListingDetails) : ExploreResult
    data class DisplayConfigLoaded(val displayConfig: ListingDisplayConfig) : ExploreResult
}
