/*
 * Holds the display strings, counts and click callbacks that a business profile view is drawn
 * from, as one value.
 */
package net.quamera.customer.views.businessprofile

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams

/**
 * promotedLabel is the only nullable field, and rating stays text next to the numeric
 * starsSelected.
 */
data class BusinessProfileParams(
    val name: String,
    val address: String,
    val distance: String,
    val rating: String,
    val starsSelected: Int,
    val reviewsCount: Int,
    val promotedLabel: String?,
    val badges: ImmutableList<BusinessBadgesParams.BadgeData>,
    val onAddressClick: () -> Unit,
    val onReviewsClick: () -> Unit,
    val onPromotedLabelClick: () -> Unit,
)
