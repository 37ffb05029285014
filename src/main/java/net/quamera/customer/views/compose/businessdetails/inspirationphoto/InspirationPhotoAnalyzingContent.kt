/*
 * Shows the analyzing state as one centered column: a nail illustration with a scan line, a
 * localized title and subtitle, and a progress bar. The caller's modifier is extended to fill all
 * available space with 24dp side padding. The preview renders this content inside the app theme.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.InspirationPhotoAnalyzingProgressBar
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.InspirationPhotoNailIllustrationWithScanLine
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.inspirationPhotoNailIllustrationSize

@Composable
internal fun InspirationPhotoAnalyzingContent(
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts 24dp between the three children and centers the group
    // vertically in the filled height, instead of spreading the children apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = 24.dp,
            alignment = Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
    ) {
        // The size comes from a shared modifier extension in the animation package, so the
        // illustration keeps the dimensions defined there.
        InspirationPhotoNailIllustrationWithScanLine(
            modifier = Modifier.inspirationPhotoNailIllustrationSize(),
        )

        // This 24dp padding adds to the column's own 24dp, so the text sits 48dp in from each side
        // of the parent.
        InspirationPhotoTitleDescription(
            params = InspirationPhotoTitleDescriptionParams(
                title = stringResource(R.string.business_details_inspiration_photo_analyzing_title),
                description = stringResource(R.string.business_details_inspiration_photo_analyzing_subtitle),
            ),
            modifier = Modifier
                .padding(horizontal = 24.dp),
        )

        // The progress bar is called without a modifier, so its size is left to its own defaults.
        InspirationPhotoAnalyzingProgressBar()
    }
}

/**
 * Preview for [InspirationPhotoAnalyzingContent].
 */
@Composable
@Preview
private fun InspirationPhotoAnalyzingContentPreview() {
    QuameraCustomerTheme {
        InspirationPhotoAnalyzingContent()
    }
}
