/*
 * Supplies a composable preview lambda that renders BusinessDetailsInspirationPhotoPromoBanner
 * with a no-op callback, tagged for Datadog under the banner's name and painted on a white
 * background.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import com.datadog.android.compose.datadog

object BusinessDetailsInspirationPhotoPromoBannerComposables {
    val promoBannerPreview: @Composable ((FocusRequester) -> Unit) = { initialFocusRequester ->
        BusinessDetailsInspirationPhotoPromoBanner(
            {},
            modifier = Modifier
                .datadog(
                    "BusinessDetailsInspirationPhotoPromoBanner",
                    false
                )
                .background(Color.White),
        )
    }
}
