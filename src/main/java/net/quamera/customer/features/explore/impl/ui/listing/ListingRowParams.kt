/*
 * Row models for the explore listing: Business and BListing are Cards that wrap
 * BusinessListingParams, while BListingsHeader carries no data and has a fixed key.
 */
package net.quamera.customer.features.explore.impl.ui.listing

internal sealed interface ListingRowParams {
    val key: String

    data class Business(override val params: BusinessListingParams) : Card {
        override val key: String get() = params.listingKey
    }

    data class BListing(override val params: BusinessListingParams) : Card {
        /**
         * The prefix keeps this key apart from a Business row built from the same listingKey.
         */
        override val key: String get() = "b_listing_${params.listingKey}"
    }

    /** Section header inserted before a BListing card that follows a non-BListing row. */
    data object BListingsHeader : ListingRowParams {
        override val key: String = "b_listings_header"
    }

    sealed interface Card : ListingRowParams {
        val params: BusinessListingParams
    }
}
