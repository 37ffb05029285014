/*
 * Draws a compact rounded badge with a score above a review-count label, both given as ready-made
 * strings in ReviewsParams. The preview functions render it on the primary background with each
 * sample from ReviewsProvider, at the default font scale and at 1.3x and 1.8x, to check how the
 * fixed minimum size holds up as text grows.
 */
package net.quamera.customer.views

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
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Reviews(modifier: Modifier = Modifier, params: ReviewsParams) {
    // The minimum width and height keep the badge at least 80x50 dp when the text is short, and it
    // still grows for longer text or larger fonts. The background comes before the padding, so the
    // 4 dp horizontal padding sits inside the coloured shape.
    Column(
        modifier = modifier
            .widthIn(min = 80.dp)
            .heightIn(min = 50.dp)
            .background(color = QuameraTheme.colors.backgroundTertiary, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        Text(text = params.score, style = QuameraTheme.typography.headingM, color = QuameraTheme.colors.contentPrimary, modifier = Modifier.padding(top = 6.dp), textAlign = TextAlign.Center)
        // With visible overflow, a long count label at large font scales is not cut off with an
        // ellipsis.
        Text(text = params.reviews, style = QuameraTheme.typography.paragraphM, color = QuameraTheme.colors.contentPrimary, textAlign = TextAlign.Center, modifier = Modifier.padding(bottom = 8.dp), overflow = TextOverflow.Visible)
    }
}

@Preview
@Composable
private fun ReviewsPreview(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    // The surface gives the tertiary badge a contrasting backdrop, and the 8 dp padding keeps it
    // off the preview edge.
    Surface(color = QuameraTheme.colors.backgroundPrimary) {
        Reviews(modifier = Modifier.padding(8.dp), params = params)
    }
}

@Preview
@Composable
private fun ReviewsPreviewWithDefaultFont(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    // Passes the params through unchanged; the three wrappers differ only in the fontScale of
    // their annotations.
    ReviewsPreview(params)
}

@Preview(fontScale = 1.3f)
@Composable
private fun ReviewsPreviewWithScaledFontSmall(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    ReviewsPreview(params)
}

@Preview(fontScale = 1.8f)
@Composable
private fun ReviewsPreviewWithScaledFontLarge(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    ReviewsPreview(params)
}
