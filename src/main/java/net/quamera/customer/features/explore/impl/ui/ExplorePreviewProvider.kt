/*
 * Feeds Compose previews of the explore content with a fixed set of sample states, each pairing
 * treatment chips with a paging snapshot built from static rows. The sample rows, the treatment
 * chips and the loadStates helper are built once as private fields and reused across the values
 * sequence. Each preview varies only the refresh or append load state, the row list, and optional
 * extras such as a referral reward, no-results params or subcategories.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import kotlin.sequences.sequenceOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.explore.impl.ui.listing.BusinessListingParams
import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoParams
import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoType
import net.quamera.customer.features.explore.impl.ui.listing.ListingRowParams
import net.quamera.customer.features.explore.impl.ui.listing.previewSearchBusiness
import net.quamera.customer.features.explore.impl.ui.treatments.TreatmentChipParams
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.ui.listing.ReviewsParams

/**
 * Preview tooling reads values and renders one preview per element, so adding an element adds a
 * preview.
 */
internal class ExplorePreviewProvider : PreviewParameterProvider<ExploreContentPreviewParams> {
    /**
     * Both error snapshots share this one exception instance, and nothing in this class reads its
     * message.
     */
    private val previewError = IllegalStateException("Preview")

    /**
     * Only refresh and append vary, and prepend is fixed to NotLoading with the end reached. With
     * no arguments, refresh is idle with more data possible and append is idle with the end
     * reached, so loadStates(append = LoadState.Loading) changes only the append slot.
     */
    private fun loadStates(
        refresh: LoadState = LoadState.NotLoading(endOfPaginationReached = false),
        append: LoadState = LoadState.NotLoading(endOfPaginationReached = true),
    ) = LoadStates(
        refresh = refresh,
        prepend = LoadState.NotLoading(endOfPaginationReached = true),
        append = append,
    )

    /**
     * Indices 0, 1 and 2 give listingKey "0" to "2" and positions 1 to 3.
     */
    private val businesses = List(3) { index ->
        ListingRowParams.Business(
            params = previewListingParams(index),
        )
    }

    /**
     * Index 3 continues after the three business rows, so when the two lists are joined the
     * BListing gets key "3" and position 4 with no clash.
     */
    private val bListings = listOf(
        ListingRowParams.BListingsHeader,
        ListingRowParams.BListing(
            params = previewListingParams(index = 3),
        ),
    )

    /**
     * Ids come from index + 1, so Manicure is 1 and Pedicure is 2, and no chip starts selected.
     */
    private val previewTreatments = listOf(
        "Manicure",
        "Pedicure",
    ).mapIndexed { index, name ->
        TreatmentChipParams(
            treatment = Treatment(
                id = index + 1,
                name = name,
            ),
            selected = false,
        )
    }.toImmutableList()

    /**
     * Eight cases, in order: rows with append loading, rows with append error, rows plus B
     * listings with a referral reward, empty with refresh loading, empty with refresh error, empty
     * and idle with no treatments, empty with no-results params and a reward, and empty with two
     * subcategories. The fields used here are declared above this property because Kotlin
     * initializes properties in declaration order.
     */
    override val values = sequenceOf(
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.from(
                data = businesses,
                sourceLoadStates = loadStates(append = LoadState.Loading),
            ),
        ),
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.from(
                data = businesses,
                sourceLoadStates = loadStates(append = LoadState.Error(previewError)),
            ),
        ),
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.from(
                data = businesses + bListings,
                sourceLoadStates = loadStates(),
            ),
            referralReward = "20 zł",
        ),
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.empty(
                sourceLoadStates = loadStates(refresh = LoadState.Loading),
            ),
        ),
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.empty(
                sourceLoadStates = loadStates(refresh = LoadState.Error(previewError)),
            ),
        ),
        ExploreContentPreviewParams(
            treatments = persistentListOf(),
            pagingData = PagingData.empty(
                sourceLoadStates = loadStates(),
            ),
        ),
        ExploreContentPreviewParams(
            treatments = previewTreatments,
            pagingData = PagingData.empty(
                sourceLoadStates = loadStates(),
            ),
            noResults = previewNoResultsParams(6),
            referralReward = "20 zł",
        ),
        ExploreContentPreviewParams(
            treatments = persistentListOf(),
            pagingData = PagingData.empty(
                sourceLoadStates = loadStates(),
            ),
            referralReward = "20 zł",
            subcategories = persistentListOf(
                SearchCategoryFacet(
                    categoryId = 9,
                    name = "Color",
                ),
                SearchCategoryFacet(
                    categoryId = 11,
                    name = "Gel",
                ),
            ),
        ),
    )

    /**
     * Only listingKey, position and business vary with index. Name, address, photo and reviews are the same
     * for every row.
     */
    private fun previewListingParams(index: Int): BusinessListingParams = BusinessListingParams(
        listingKey = index.toString(),
        position = index + 1,
        business = previewSearchBusiness(index),
        businessName = "Sample Hair Studio",
        businessAddress = "Sample Street 12, 00-001, Sample City",
        photos = persistentListOf(
            BusinessPhotoParams(
                url = "",
                type = BusinessPhotoType.COVER,
            ),
        ),
        reviewsParams = ReviewsParams(
            rating = 4.6,
            reviewsCount = 123,
        ),
        awardText = null,
        services = persistentListOf(),
        highlightBadges = persistentListOf(),
        businessServiceBadges = persistentListOf(),
        promotedLabel = null,
    )
}
