/*
 * Carries the badge size that RecommendedBadge passes on to Badge.
 */
package net.quamera.customer.views

import net.quamera.common.ui.textindicators.BadgeParams

data class RecommendedBadgeParams(
    val size: BadgeParams.Size,
)
