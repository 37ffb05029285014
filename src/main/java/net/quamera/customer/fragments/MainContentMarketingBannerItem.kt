/*
 * Draws a marketing banner as a lazy list item from the current value of a Compose State, so the
 * item recomposes when that state changes.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.banners.MarketingBanner
import net.quamera.common.ui.banners.MarketingBannerParams

private class MainContentMarketingBannerItem(private val referralParams: State<MarketingBannerParams?>) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // When the state holds null nothing is emitted and the item takes no space; the padding of
        // 16 dp at the sides and the bottom applies only to a shown banner.
        referralParams.value?.let { params ->
            MarketingBanner(
                modifier = Modifier
                    .datadog("MarketingBanner", false)
                    .then(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                    ),
                params = params
            )
        }
    }
}
