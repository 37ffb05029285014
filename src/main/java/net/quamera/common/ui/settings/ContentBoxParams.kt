/*
 * Bundles a content box's required title and description with an optional icon, listing rows and
 * click handler.
 */
package net.quamera.common.ui.settings

import androidx.annotation.DrawableRes

import net.quamera.common.ui.listings.ListingBasicOptionParams

data class ContentBoxParams(
    val headerTitle: String,
    val description: String,
    @DrawableRes val headerIconId: Int? = null,
    val listingItems: List<ListingBasicOptionParams>? = null,
    val onClick: (() -> Unit)? = null,
)
