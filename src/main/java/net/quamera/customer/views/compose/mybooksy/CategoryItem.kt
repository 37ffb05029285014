/*
 * Draws one category tile: a circular image above a centred two-line title, in a column of fixed
 * width that calls the given click handler. All content and the click action come from
 * CategoryItemParams. The preview below renders it once for each value supplied by
 * CategoryItemPreviewProvider.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R

@Composable
fun CategoryItem(params: CategoryItemParams, modifier: Modifier = Modifier) {
    // The column is 84 dp wide (CATEGORY_ITEM_WIDTH_DP). The 72 dp image therefore leaves 6 dp on
    // each side, and the title must fit the same 84 dp. Clicks give no ripple feedback.
    Column(
        modifier = modifier
            .width(CategoryItemParams.CATEGORY_ITEM_WIDTH_DP.dp)
            .noRippleClickable(onClick = params.onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Sizing comes before clipping, so the 72 dp square is cut to a circle. imageUrl can be
        // empty when the category had no icon.
        ImageFromSource(
            ImageSource.Url(params.imageUrl),
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape),
            previewPlaceholder = R.drawable.example_category_image
        )

        // Setting minLines and maxLines both to 2 gives every tile the same height. With softWrap
        // off, only explicit line breaks split the title, so a long name ends in an ellipsis.
        Text(
            params.title,
            color = QuameraTheme.colors.contentWhite,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            minLines = 2,
            style = QuameraTheme.typography.labelM
        )
    }
}

/**
 * Each provider value is rendered in light and dark themes and at a 1.5 font scale.
 */
@Preview(name = "Important", group = "Accessibility", fontScale = 1.5f, backgroundColor = 0xFF3792D9)
@Composable
@PreviewLightDark
private fun CategoryItemPreview(
    @PreviewParameter(CategoryItemPreviewProvider::class)
    params: CategoryItemParams,
) {
    CategoryItem(params, Modifier.padding(16.dp))
}
