package net.quamera.customer.features.explore.impl.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.lifecycle.redux.Reducer

/**
 * The Explore reducer — pure State-in → State-out. It never reads anything outside the passed [state]/[result].
 */
@Suppress("CyclomaticComplexMethod")
internal object ExploreReducer : Reducer<ExploreState, ExploreResult> {

    /**
     * This `when` is used as an expression with no else branch, so it must cover every
     * ExploreResult. Adding a result type does not compile until it gets a branch here.
     */
    override fun reduce(state: ExploreState, result: ExploreResult): ExploreState = when (result) {
        // Categories replace the whole list but leave every other field untouched.
        is ExploreResult.CategoriesLoaded -> state.copy(categories = result.categories)
        is ExploreResult.LocationResolved -> state.copy(
            defaultLocation = result.location,
            locationResolved = true,
        )
        // A category pick drops any subcategory and clears the current results.
        is ExploreResult.CategorySelected -> state.withoutSubcategory().copy(
            selectedCategoryId = result.categoryId,
            businessIds = persistentListOf(),
        )
        // A subcategory is always opened FROM a category, so the currently selected id becomes the parent.
        // Subcategory facets and results are cleared.
        is ExploreResult.SubcategorySelected -> {
            // Read before the copy, because the copy overwrites selectedCategoryId. Opening
            // subcategory 12 from category 5 gives selected 12 and parent 5.
            val fromCategoryId = state.selectedCategoryId
            state.copy(
                selectedCategoryId = result.categoryId,
                businessIds = persistentListOf(),
                parentCategoryId = fromCategoryId,
                selectedSubcategoryName = result.name,
                subcategories = persistentListOf(),
                loadingFacets = false,
            )
        }
        is ExploreResult.ParentCategoryResolved ->
            state.copy(
                parentCategoryId = result.parentCategoryId,
                selectedSubcategoryName = result.subcategoryName,
                selectedSubcategoryInternalName = result.subcategoryInternalName,
            )
        // Back from a subcategory: the parent becomes the selected category again.
        ExploreResult.ParentCategoryBack -> state.parentCategoryId?.let {
            // Runs only when a subcategory is open. With no parent recorded, back returns the same
            // state instance.
            state.copy(
                selectedCategoryId = it,
                businessIds = persistentListOf(),
                parentCategoryId = null,
                selectedSubcategoryName = null,
                selectedSubcategoryInternalName = null,
                subcategories = persistentListOf(),
                loadingFacets = false,
            )
        } ?: state
        // A picked "what" reverts the category to "All categories" and drops any subcategory; a location-only pick
        // leaves the category untouched.
        is ExploreResult.SearchHubResultHandled ->
            (if (result.what != null) state.withoutSubcategory() else state).copy(
                selectedCategoryId =
                    if (result.what != null) null else state.selectedCategoryId,
                what = result.what,
                selectedLocation = result.location,
                businessIds = persistentListOf(),
                // The search hub answered, so the listing no longer waits for it.
                awaitingSearchHub = false,
            )
        // Clearing a criterion invalidates the shown results, just like setting one does.
        ExploreResult.WhatCleared ->
            state.copy(
                what = null,
                businessIds = persistentListOf(),
            )
        // Only the selected location is cleared. The resolved location stays.
        ExploreResult.WhereCleared ->
            state.copy(
                selectedLocation = null,
                businessIds = persistentListOf(),
            )
        is ExploreResult.WhenResultHandled ->
            state.copy(
                dateRange = result.dateRange,
                timeOfDay = result.timeOfDay,
                businessIds = persistentListOf(),
            )
        // Clearing "when" resets the time of day to ANY rather than null, so the field is never
        // empty.
        ExploreResult.WhenCleared ->
            state.copy(
                dateRange = null,
                timeOfDay = SearchTimeOfDay.ANY,
                businessIds = persistentListOf(),
            )
        is ExploreResult.SortResultHandled ->
            state.copy(sortOrder = result.sortOrder)
        is ExploreResult.FiltersResultHandled ->
            state.copy(filters = result.filters)
        is ExploreResult.GenderResolved ->
            state.copy(
                gender = result.gender,
                genderResolved = true,
            )
        // Replace the recommended treatments and name a treatment "what" that so far carried only an id.
        is ExploreResult.RecommendedTreatmentsLoaded ->
            state.copy(
                what = state.what.namedFrom(result.treatments),
                recommendedTreatments = result.treatments,
            )
        is ExploreResult.RecommendedTreatmentSelected ->
            state.copy(
                what = result.what,
                recommendedTreatmentId = result.treatmentId,
                businessIds = persistentListOf(),
            )
        // A new listing context: record the id and reset the set of already displayed items.
        is ExploreResult.ListingStarted ->
            state.copy(
                listingId = result.listingId,
                displayedItems = persistentSetOf(),
            )
        is ExploreResult.DisplayedItemRecorded ->
            state.copy(displayedItems = (state.displayedItems + result.item).toImmutableSet())
        is ExploreResult.DisplayConfigLoaded ->
            state.copy(displayConfig = result.displayConfig)
        is ExploreResult.ReferralConfigLoaded ->
            state.copy(referralReward = result.reward)
        // A new gallery was requested — drop the previously loaded one.
        ExploreResult.GalleryRequested -> state.copy(gallery = null)
        is ExploreResult.GalleryLoaded ->
            state.copy(gallery = result.gallery)
        // Only apply details for the current listing, and skip the copy when nothing changed.
        is ExploreResult.ListingDetailsHandled ->
            if (result.details.listingId == state.listingId && result.details != state.listingDetails) {
                // Accepting details also drops the treatment picked through
                // RecommendedTreatmentSelected.
                state.copy(
                    recommendedTreatmentId = null,
                    listingDetails = result.details,
                )
            } else {
                // Details whose listingId differs from the current one are ignored. After
                // ListingStarted switches the id, late details from the previous listing cannot
                // overwrite the new one.
                state
            }
        is ExploreResult.NoResultsCategorySelected ->
            state.withoutSubcategory().copy(
                selectedCategoryId = result.categoryId,
                what = null,
                businessIds = persistentListOf(),
            )
        // This is a plain flip, so two toggles restore the original value.
        ExploreResult.CategoriesExpansionToggled ->
            state.copy(categoriesExpanded = !state.categoriesExpanded)
        // Facets start empty and loading until FacetsLoaded arrives. SubcategorySelected,
        // ParentCategoryBack and withoutSubcategory also reset loading to false, so the flag does
        // not stay stuck.
        ExploreResult.FacetsRequested ->
            state.copy(
                subcategories = persistentListOf(),
                loadingFacets = true,
            )
        is ExploreResult.FacetsLoaded ->
            state.copy(
                subcategories = result.subcategories,
                loadingFacets = false,
            )
        is ExploreResult.NewProviderPromotionLoaded ->
            state.copy(
                newProviderPromotionBonusPoints = result.bonusPoints,
                newProviderPromotionBookBy = result.bookBy,
                newProviderPromotionCompleteBy = result.completeBy,
                newProviderPromotionTermsOfServiceUrl = result.termsOfServiceUrl,
            )
    }
}

/**
 * When a subcategory is open, go back to its parent category and drop the subcategory's name and facets.
 */
private fun ExploreState.withoutSubcategory(): ExploreState =
    parentCategoryId?.let {
        // Sets the parent as selected, but callers that also set selectedCategoryId override it.
        // With parent 5 and subcategory 12 open, CategorySelected(7) goes 12 → 5 → 7 and clears
        // the parent. With no parent, the state is returned unchanged.
        copy(
            selectedCategoryId = it,
            parentCategoryId = null,
            selectedSubcategoryName = null,
            selectedSubcategoryInternalName = null,
            subcategories = persistentListOf(),
            loadingFacets = false,
        )
    } ?: this

/**
 * A treatment selection without a name is named from the matching entry in [treatments]. Any other selection
 * passes through untouched.
 */
private fun WhatSelection?.namedFrom(treatments: ImmutableList<Treatment>): WhatSelection? =
    when (this) {
        is WhatSelection.Treatment ->
            if (name.isNotEmpty()) {
                // A non-empty name is kept even if the loaded treatment with that id has a
                // different name.
                this
            } else {
                // Only an empty name is filled in, from the first treatment with the same id. With
                // no matching id, the unnamed selection stays as it is.
                treatments.find { it.id == id }?.let { copy(name = it.name) } ?: this
            }
        else -> this
    }
