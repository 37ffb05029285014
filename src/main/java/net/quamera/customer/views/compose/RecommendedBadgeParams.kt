/*
 * Carries the badge size that RecommendedBadge copies into BadgeParams.
 */
package net.quamera.customer.views.compose

import net.quamera.common.ui.textindicators.BadgeParams

data class RecommendedBadgeParams(
    val size: BadgeParams.Size
)
