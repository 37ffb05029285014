/*
 * Resets the explore screen to its top: both lists jump to item 0 at offset 0, then the header and
 * promotion banner expand and the view model is told.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.ui.booksyclub.QuameraClubExplorePromotionBannerState
import net.quamera.customer.views.compose.explore.CollapsingHeaderState

private suspend fun mainContentScrollToTop(
    galleryState: LazyListState,
    businessesListState: LazyListState,
    headerState: CollapsingHeaderState,
    promotionBannerState: QuameraClubExplorePromotionBannerState,
    viewModel: ExploreViewModel
) {
    with(galleryState) {
        if (isNotAtTop()) scrollToItem(0, 0)
    }
    with(businessesListState) {
        if (isNotAtTop()) scrollToItem(0, 0)
    }
    // Unlike the list scrolls, these steps run every time, even when both lists were already at
    // the top; onScrolledToTop is reached only after the header call returns.
    headerState.animateExpand()
    promotionBannerState.expand()
    viewModel.onScrolledToTop()
}
