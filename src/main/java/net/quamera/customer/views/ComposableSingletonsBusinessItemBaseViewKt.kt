/*
 * Holds a single composable lambda that renders RecommendedBadge at the large badge size.
 */
package net.quamera.customer.views

import androidx.compose.runtime.Composable
import net.quamera.common.ui.textindicators.BadgeParams

object ComposableSingletonsBusinessItemBaseViewKt {
  internal val largeRecommendedBadge: @Composable () -> Unit = {
    RecommendedBadge(RecommendedBadgeParams(size = BadgeParams.Size.Large()))
  }
}
