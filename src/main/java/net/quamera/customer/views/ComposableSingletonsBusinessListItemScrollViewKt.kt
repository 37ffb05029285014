package net.quamera.customer.views

import androidx.compose.runtime.Composable
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * Holds one shared composable that draws the small recommended badge.
 */
object ComposableSingletonsBusinessListItemScrollViewKt {
  internal val lambda_1: @Composable () -> Unit = {
    RecommendedBadge(RecommendedBadgeParams(size = BadgeParams.Size.Small))
  }
}
