/*
 * Holds a single composable lambda that renders RecommendedBadge at the small badge size.
 */
package net.quamera.customer.views

import androidx.compose.runtime.Composable
import net.quamera.common.ui.textindicators.BadgeParams

object ComposableSingletonsBusinessListItemScrollViewKt {
  internal val smallRecommendedBadge: @Composable () -> Unit = {
    RecommendedBadge(RecommendedBadgeParams(size = BadgeParams.Size.Small))
  }
}
