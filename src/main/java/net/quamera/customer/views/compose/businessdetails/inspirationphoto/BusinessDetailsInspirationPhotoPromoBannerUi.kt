/*
 * Installs the inspiration-photo promo banner into a view-based ComposeView host. The banner is
 * wrapped in the app theme, and the host's try-it callback is passed through to it.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

object BusinessDetailsInspirationPhotoPromoBannerUi {

    @JvmStatic
    fun render(
        hostView: ComposeView,
        onTryItClick: () -> Unit,
    ) {
        hostView.setContent {
            QuameraCustomerTheme {
                // The two padding calls stack, leaving 16dp on each side, 16dp above and 8dp below
                // the banner.
                BusinessDetailsInspirationPhotoPromoBanner(
                    onTryItClick = onTryItClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 8.dp),
                )
            }
        }
    }
}
