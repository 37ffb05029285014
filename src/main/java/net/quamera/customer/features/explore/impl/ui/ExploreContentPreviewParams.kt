/*
 * Bundles the sample data a preview of the Explore content needs. Paged listing rows and treatment
 * chips must be given, while the no-results params, subcategory facets and referral reward have
 * defaults.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.paging.PagingData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.explore.impl.ui.listing.ListingRowParams
import net.quamera.customer.features.explore.impl.ui.noresults.NoResultsParams
import net.quamera.customer.features.explore.impl.ui.treatments.TreatmentChipParams
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet

/**
 * referralReward stays null unless a reward text is given.
 */
internal data class ExploreContentPreviewParams(
    val pagingData: PagingData<ListingRowParams>,
    val treatments: ImmutableList<TreatmentChipParams>,
    val noResults: NoResultsParams = EmptyPreviewNoResults,
    val subcategories: ImmutableList<SearchCategoryFacet> = persistentListOf(),
    val referralReward: String? = null,
)
