/*
 * Jumps the businesses list back to its first item without animation and re-expands the promotion
 * banner.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import net.quamera.customer.ui.booksyclub.QuameraClubExplorePromotionBannerState

private suspend fun mainContentScrollBusinesses(
    businessesListState: LazyListState,
    promotionBannerState: QuameraClubExplorePromotionBannerState,
) {
    with(businessesListState) {

        // The banner is expanded only together with the scroll; when isNotAtTop() is false,
        // nothing changes.
        if (isNotAtTop()) {
            scrollToItem(0, 0)
            promotionBannerState.expand()
        }
    }
}
