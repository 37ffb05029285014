/*
 * Holds reusable composable lambdas that draw the analyzing progress bar and the nail illustration
 * with scan line, each tagged through Modifier.datadog with its composable's name.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.datadog.android.compose.datadog

internal val progressBarContent: @Composable (FocusRequester) -> Unit = {
    InspirationPhotoAnalyzingProgressBar(
        modifier = Modifier.datadog(
            "InspirationPhotoAnalyzingProgressBar",
            false
        )
    )
}

/**
 * The Datadog tag is chained first, then the shared fixed width of 176 dp.
 */
internal val nailScanLineContent: @Composable (FocusRequester) -> Unit = {
    InspirationPhotoNailIllustrationWithScanLine(
        modifier = Modifier.datadog(
            "InspirationPhotoNailIllustrationWithScanLine",
            false
        ).then(Modifier.inspirationPhotoNailIllustrationSize())
    )
}
