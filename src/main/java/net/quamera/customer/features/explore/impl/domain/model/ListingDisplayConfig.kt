/*
 * Bundles four boolean flags for listing display, built by listingDisplayConfig.
 */
package net.quamera.customer.features.explore.impl.domain.model

public data class ListingDisplayConfig(
    val distanceInMiles: Boolean,
    val giftCardsEnabled: Boolean,
    val quameraPayCashback: Boolean,
    val klarnaEnabled: Boolean,
)
