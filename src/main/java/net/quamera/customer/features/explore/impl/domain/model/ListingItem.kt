/*
 * Two listing variants that hold the same business and listing data; code tells them apart only by
 * which subtype it receives.
 */
package net.quamera.customer.features.explore.impl.domain.model

sealed interface ListingItem {
    val listed: ListedBusiness
    val listing: ListingDetails

    data class BListing(
        override val listed: ListedBusiness,
        override val listing: ListingDetails
    ) : ListingItem

    data class Business(
        override val listed: ListedBusiness,
        override val listing: ListingDetails
    ) : ListingItem
}
