/*
 * Holds a reusable composable lambda that draws the static nail illustration, tagged through
 * Modifier.datadog and given the same fixed width as the scan-line variant.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

internal val nailIllustrationContent: @Composable (FocusRequester) -> Unit = {
    InspirationPhotoNailIllustration(
        modifier = Modifier.datadog(
            "InspirationPhotoNailIllustration",
            false
        ).then(Modifier.inspirationPhotoNailIllustrationSize())
    )
}
