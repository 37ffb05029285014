package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.explore.impl.domain.model.ListingItem
import net.quamera.shared.currency.api.CurrencyFormatter

/**
 * Maps a domain listing item into row params. BListing items are mapped with an empty
 * service list.
 */
internal suspend fun ListingItem.toRowParams(
    config: ListingDisplayConfig,
    currencyFormatter: CurrencyFormatter,
): ListingRowParams = when (this) {
    is ListingItem.Business -> ListingRowParams.Business(
        listed.toListingParams(config, currencyFormatter)
    )
    is ListingItem.BListing -> ListingRowParams.BListing(
        listed.toListingParams(config, currencyFormatter, emptyList())
    )
}

/**
 * Returns [ListingRowParams.BListingsHeader] when [after] is a BListing row and [before]
 * is not, otherwise `null`.
 */
internal fun bListingsHeader(before: ListingRowParams?, after: ListingRowParams?): ListingRowParams? =
    if (after is ListingRowParams.BListing && before !is ListingRowParams.BListing) {
        // Emitted once, at the start of each run of consecutive BListing rows. A null before, as
        // for the first row, counts as non-BListing, so a list starting with BListings still gets
        // a header.
        ListingRowParams.BListingsHeader
    } else {
        // A null after always lands here.
        null
    }
