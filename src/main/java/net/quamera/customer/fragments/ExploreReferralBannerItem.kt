/*
 * Lazy-list item that shows a marketing banner with horizontal and bottom padding while the
 * referral state holds parameters, and shows nothing while it is null.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams

internal class ExploreReferralBannerItem(
    private val referralParams: State<MarketingBannerParams?>,
) : (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading the state here recomposes the item whenever the banner parameters appear or are
        // cleared.
        referralParams.value?.let { params ->
            MarketingBanner(
                params = params,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
            )
        }
    }
}
