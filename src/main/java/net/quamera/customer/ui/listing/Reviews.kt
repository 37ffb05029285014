/*
 * Draws a compact rating badge: a rounded, translucent dark box with the formatted score stacked
 * above the review count, both white and centered. All text comes from ReviewsParams, so
 * formatting and the count cap are handled there and this composable only lays the text out. A
 * private preview renders it with each sample from ReviewsProvider.
 */
package net.quamera.customer.ui.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.shared.resources.text.asString

/**
 * The caller's modifier starts the chain, so any size or padding it sets applies outside the
 * minimum size and background added here.
 */
@Composable
fun Reviews(
    params: ReviewsParams,
    modifier: Modifier = Modifier,
) {
    // The 80 by 50 dp minimum keeps the badge readable for short values. Because background comes
    // before padding, the 4 dp horizontal inset sits inside the coloured area.
    Column(
        modifier = modifier
            .widthIn(min = 80.dp)
            .heightIn(min = 50.dp)
            .background(
                color = QuameraTheme.colors.backgroundBlackOverlayLight,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rating
        Text(
            text = params.scoreText.asString(),
            modifier = Modifier.padding(top = 6.dp),
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingXS,
        )

        // Reviews count
        Text(
            text = params.reviewsCountText(),
            modifier = Modifier.padding(bottom = 8.dp),
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = QuameraTheme.typography.paragraphXS,
        )
    }
}

/**
 * Renders Reviews component
 */
@CustomFontScalePreviews
@Composable
private fun ReviewsPreview(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams,
) {
    // The light surface gives the dark overlay badge something to contrast with in the preview.
    Surface(color = QuameraTheme.colors.backgroundWhiteOverlay) {
        Reviews(
            params = params,
            modifier = Modifier.padding(8.dp),
        )
    }
}
