/*
 * Turns one page of a businesses-list response into the explore screen's listing state, which is
 * either a no-results state or a results state. run stores the response's counts on the shared
 * view model and maps the response's listings into gallery params. For pages after the first, it
 * appends those params to what the current state already holds. Both branches end in finish, which
 * applies location details, hides the bottom loader and sets map button visibility. On page 1
 * finish also resets list positions and sends an analytics event, and on every page it then
 * refreshes header, filter and referral params.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.response.cust.explore.BusinessListResponse
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.views.compose.HorizontalGalleryParams
import net.quamera.customer.views.compose.explore.LargeGalleryParams

/**
 * Coroutine for processing data after requesting businesses list to be displayed.
 */
class RequestBusinessesCoroutine(
    private val page: Int,
    private val viewModel: ExploreViewModel,
    private val response: BusinessListResponse,
    private val galleryBusinesses: List<HorizontalGalleryParams>,
    private val galleryHeaderText: String
) {

    suspend fun run() {
        val listingState = viewModel.getListingState()
        if (page == 1) {
            // Search type is recomputed only for the first page, so later pages keep the value set
            // when the search began.
            viewModel.searchType = ExploreUtils.getSearchType(viewModel.exploreSearchParams, response.treatmentId)
        }
        // Stored before the no-results check below, which reads businessesCount from the view
        // model rather than from the response.
        viewModel.businessesCount = response.businessesCount
        viewModel.bListingsCount = response.bListingsCount
        // bListings is mapped with the extra true flag, while businesses further down is not; a
        // null bListings becomes an empty list.
        var businessList =
            response.bListings?.let { viewModel.mapToLargeGalleryParams(it, page, response.promotedLabels, true) }
                ?: emptyList<LargeGalleryParams>()
        // No-results is chosen only when the count is zero or less and there are no subcategories;
        // for example, a count of 0 with two subcategories still produces a Results state.
        if (viewModel.businessesCount <= 0 && viewModel.subcategories.isEmpty()) {
            val treatmentId: Int? = viewModel.exploreSearchParams.treatmentId
            val noResultsBusinessList: List<LargeGalleryParams> =
                if (page == 1) {
                    businessList
                } else {
                    // Later pages append to the bListings already held by the current state, so
                    // the list grows page by page instead of being replaced.
                    listingState.value.bListings + businessList
                }
            val showCategoryHeader: Boolean = viewModel.parentCategory != null
            val categoryHeader: String =
                viewModel.exploreSearchParams.category?.name
                    ?: viewModel.resourcesResolver.getString(R.string.no_results_header)

            val noResultsTopBusinessHeader: String = galleryHeaderText
            // Visibility depends only on this page's bListings, not on the accumulated list, so a
            // later page with no bListings clears the header.
            val isTopBusinessesVisible: Boolean = businessList.isNotEmpty()
            val topBusinessesHeader = if (isTopBusinessesVisible)
                viewModel.resourcesResolver.getString(R.string.b_listing_title)
            else
                ""

            val recommendedTreatmentsParams =
                viewModel.prepareRecommendedTreatmentsParams()

            // A match is possible only when a treatment id is set; the matched name then fills the
            // placeholder title, otherwise the generic title is used.
            val recommendedTreatment = viewModel.recommendedTreatments.find { treatment ->
                treatmentId != null && treatment.id == treatmentId
            }
            val noResultsTitle =
                if (treatmentId != null && recommendedTreatment != null) {
                    StringUtils.formatSafe(
                        viewModel.getString(R.string.explore_no_results_with_placeholder_header),
                        recommendedTreatment.name
                    )
                } else {
                    viewModel.getString(R.string.no_results)
                }
            // A treatment search gets a description that depends on whether any filter is active;
            // searches without a treatment get the long generic description.
            val noResultsDescription =
                if (treatmentId != null) {
                    if (viewModel.exploreSearchParams.anyFilterActive()) {
                        viewModel.getString(R.string.explore_no_results_description_with_filters)
                    } else {
                        viewModel.getString(R.string.explore_no_results_description_without_filters)
                    }
                } else {
                    viewModel.getString(R.string.no_results_description_long)
                }

            listingState.value =
                ExploreViewModel.State.NoResults(
                    galleryBusinesses,
                    noResultsBusinessList,
                    showCategoryHeader,
                    categoryHeader,
                    noResultsTopBusinessHeader,
                    topBusinessesHeader,
                    recommendedTreatmentsParams,
                    noResultsTitle,
                    noResultsDescription
                )

            // finish must run before returning so the loader, map button and analytics updates
            // also happen when there are no results.
            finish()
            return
        }
        var searchResultsBusinessList = response.businesses?.let {
            viewModel.mapToLargeGalleryParams(it, page, response.promotedLabels)
        } ?: emptyList<LargeGalleryParams>()
        // The category name becomes the header only for a plain category browse, with no query and
        // no treatment; every other search uses the generic results header.
        var header = if (viewModel.exploreSearchParams.category != null
            && viewModel.exploreSearchParams.query.isNullOrEmpty()
            && viewModel.exploreSearchParams.treatmentId == null
        ) {
            viewModel.exploreSearchParams.category?.name.orEmpty() // If user searched by category we show category name
        } else {
            viewModel.resourcesResolver.getString(R.string.results)
        }
        // When more businesses remain to load, their count is added to the header in the
        // bracket-with-space format.
        if (viewModel.getBusinessesToLoadCount() > 0) {
            header = StringUtils.format2Values(
                header,
                viewModel.getBusinessesToLoadCount().toString(),
                StringUtils.Format2Values.BRACKETS_WITH_SPACE
            )
        }
        val galleryBusinessList = galleryBusinesses
        val bListings: List<LargeGalleryParams> =
            if (page == 1) {
                businessList
            } else {
                // Previous results are kept only if the current state is Results; from any other
                // state only this page's businesses are shown.
                searchResultsBusinessList =
                    ((listingState.value as? ExploreViewModel.State.Results)?.businesses ?: emptyList()) +
                        searchResultsBusinessList
                listingState.value.bListings + businessList
            }
        val subcategories: List<ListingBasicParams> =
            viewModel.subcategories.map {
                // One row per subcategory, with a chevron; tapping it hands that subcategory back
                // to the view model.
                ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        firstRow = TextParams.Basic(
                            text = it.name.orEmpty(),
                            style = QuameraTextStyle.ParagraphL
                        )
                    ),
                    clickableContent = ClickableContent(
                        icon = IconParams(
                            iconRes = R.drawable.control_chevron_right_small
                        )
                    ),
                    onClick = {
                        viewModel.onSubcategoryClicked(it)
                    }
                )
            }
        val showCategoryHeader: Boolean = viewModel.parentCategory != null
        val noResultsTopBusinessHeader: String = galleryHeaderText
        val isTopBusinessesVisible: Boolean = businessList.isNotEmpty()
        val topBusinessesHeader: String = if (isTopBusinessesVisible)
            viewModel.resourcesResolver.getString(R.string.b_listing_title)
        else
            ""
        val recommendedTreatmentsParams = viewModel.prepareRecommendedTreatmentsParams()
        // The accumulated search results and bListings replace the whole state in one assignment.
        listingState.value =
            ExploreViewModel.State.Results(
                galleryBusinessList,
                searchResultsBusinessList,
                bListings,
                subcategories,
                showCategoryHeader,
                noResultsTopBusinessHeader,
                header,
                topBusinessesHeader,
                recommendedTreatmentsParams
            )

        finish()
    }

    private fun finish() {
        val locationDetails = response.locationDetails
        // Location details are kept only when both latitude and longitude are present; otherwise
        // the view model gets null.
        viewModel.locationDetails =
            if (locationDetails?.latitude != null && locationDetails.longitude != null) {
                locationDetails
            } else {
                null // To be sure that we get null if location is incorrect
            }
        viewModel.showBottomLoader.value = false
        // The map button shows while more businesses can be loaded or subcategories exist.
        val showMapButton = viewModel.getBusinessesToLoadCount() > 0 || viewModel.subcategories.isNotEmpty()
        viewModel.mapButtonVisible.value = showMapButton
        // The first-page-only steps cover list position reset, blocking displayed events and the
        // listing-displayed analytics event with both counts.
        if (page == 1) {
            viewModel.blockDisplayedEvents.value = true
            viewModel.sendInViewModelScope(viewModel.resetListsPosition, Unit)
            viewModel.sendBookingActionEvent(
                "new_listing_displayed",
                AnalyticsConstants.BookingSource.SearchResults,
                viewModel.businessesCount,
                viewModel.bListingsCount
            )
            // Cleared after the first page so later requests no longer carry the recommended
            // treatment.
            viewModel.recommendedTreatmentId = null
        }
        // Runs on every page, with a null name when the response has no treatment.
        viewModel.updateHeaderParams(response.treatment?.name)
        viewModel.prepareFiltersAndSortParams()
        viewModel.prepareReferralParamsIfNeeded()
    }
}
