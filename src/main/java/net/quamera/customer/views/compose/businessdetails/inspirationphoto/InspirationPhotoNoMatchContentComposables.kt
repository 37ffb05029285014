/*
 * Exposes a composable preview lambda that renders InspirationPhotoNoMatchContent with every click
 * handler left empty, tagged for Datadog by the composable's name.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

object InspirationPhotoNoMatchContentComposables {
    /**
     * All three callbacks are no-ops, so taps on the close, upload and service-list controls do
     * nothing in this preview.
     */
    val noMatchContentPreview: @Composable ((FocusRequester) -> Unit) = { initialFocusRequester ->
        InspirationPhotoNoMatchContent(
            params = InspirationPhotoNoMatchContentParams(
                onCloseClick = { },
                onUploadNewPhotoClick = { },
                onGoToServiceListClick = { },
            ),
            modifier = Modifier.datadog(
                "InspirationPhotoNoMatchContent",
                false
            ),
        )
    }
}
