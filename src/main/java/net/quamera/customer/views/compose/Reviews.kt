/*
 * Renders a small card that shows a preformatted score above a review-count label, both taken from
 * a ReviewsParams and styled with the theme's colors and typography. The card has a minimum size,
 * a rounded primary background and horizontal padding. It does no number formatting itself. Three
 * previews pass every ReviewsProvider sample through the same ReviewsPreview wrapper at different
 * font scales.
 */
package net.quamera.customer.views.compose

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The caller's modifier comes before the size limits and background in the chain, so any padding
 * passed in (the preview passes 8.dp) falls outside the rounded background.
 */
@Composable
fun Reviews(
    modifier: Modifier = Modifier,
    params: ReviewsParams,
) {
    Column(
        modifier = modifier
            .widthIn(min = 80.dp)
            .heightIn(min = 50.dp)
            .background(color = QuameraTheme.colors.backgroundPrimary, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only top padding is set here, so the score sits 6.dp below the card's top edge and lines
        // up with the 4.dp horizontal inset of the Column.
        Text(
            modifier = Modifier.padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp),
            text = params.score,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingXS,
        )
        // The 8.dp bottom padding is what closes the card. Of the two texts, only this one
        // ellipsizes when it runs out of room.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = params.reviews,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = QuameraTheme.typography.paragraphXS,
        )
    }
}

@Preview
@Composable
private fun ReviewsPreviewWithDefaultFont(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    ReviewsPreview(params)
}

/**
 * A 0.5 and a 1.5 font scale test the 80.dp by 50.dp minimum against shrunken and enlarged text.
 */
@Preview(fontScale = 0.5f)
@Composable
private fun ReviewsPreviewWithScaledFontSmall(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    ReviewsPreview(params)
}

@Preview(fontScale = 1.5f)
@Composable
private fun ReviewsPreviewWithScaledFontLarge(
    @PreviewParameter(ReviewsProvider::class) params: ReviewsParams
) {
    ReviewsPreview(params)
}

/**
 * The secondary-colored Surface lets the card's primary background stand out in previews.
 */
@Composable
private fun ReviewsPreview(
    params: ReviewsParams
) =
    Surface(color = QuameraTheme.colors.backgroundSecondary) {
        Reviews(
            modifier = Modifier.padding(8.dp),
            params = params,
        )
    }
