/*
 * Renders a row with a service name and a staffer name, each cut to one line with an ellipsis.
 * When the params' clickable item is the Show variant, a "book again" primary button is added
 * beside them and runs that item's click handler. The text column takes whatever width the button
 * leaves. Three previews send the same provider-supplied params through one shared wrapper at
 * default, doubled and halved font scale.
 */
package net.quamera.customer.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R

@Composable
fun ProviderWithButton(
    params: ProviderWithButtonParams,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding in the modifier chain, so the 6dp padding falls inside the
    // coloured area. Only the bottom corners are rounded (8dp) and the top corners stay square.
    // The row is at least 48dp tall but can grow with large fonts.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .background(
                color = QuameraTheme.colors.backgroundBlackOverlayLight,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                )
            )
            .padding(
                all = 6.dp
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Weight 1f gives the column only the width left after the button is measured, so long
        // names are ellipsized instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(
                    weight = 1f
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.serviceName,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Text(
                text = params.staffer,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The type check smart-casts clickableItem so its onClick can be read. Any other variant
        // draws no button, and the column then fills the whole row.
        if (params.clickableItem is ClickableItem.Show) {
            PrimaryButton(
                text = stringResource(id = R.string.book_again),
                size = ActionButtonParams.Size.Medium,
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = params.clickableItem.onClick,
            )
        }
    }
}

@Composable
@Preview(
    name = "Font Size: Default",
)
private fun ProviderWithButtonPreviewWithDefaultFont(
    @PreviewParameter(ProviderWithButtonProvider::class)
    params: ProviderWithButtonParams
) {
    ProviderWithButtonPreview(params)
}

/**
 * At fontScale 2f, the 48dp minimum height and one-line limits are tested under doubled text size.
 */
@Composable
@Preview(
    name = "Font Size: Huge",
    fontScale = 2f,
)
private fun ProviderWithButtonPreviewWithFontLarge(
    @PreviewParameter(ProviderWithButtonProvider::class)
    params: ProviderWithButtonParams
) {
    ProviderWithButtonPreview(params)
}

@Composable
@Preview(
    name = "Font Size: Small",
    fontScale = .5f,
)
private fun ProviderWithButtonPreviewWithFontSmall(
    @PreviewParameter(ProviderWithButtonProvider::class)
    params: ProviderWithButtonParams
) {
    ProviderWithButtonPreview(params)
}

/**
 * The fixed 258dp width forces truncation on long sample names, so every preview shows the
 * ellipsis path.
 */
@Composable
private fun ProviderWithButtonPreview(
    params: ProviderWithButtonParams
) {
    Surface(color = QuameraTheme.colors.backgroundWhiteOverlay) {
        ProviderWithButton(
            modifier = Modifier
                .width(258.dp)
                .padding(8.dp),
            params = params
        )
    }
}
