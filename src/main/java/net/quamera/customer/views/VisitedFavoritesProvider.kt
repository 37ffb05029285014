/*
 * Draws one compact strip with a service name and a staffer name stacked on the left and, when
 * requested, a "book again" button on the right. The strip sits on a dark overlay with only its
 * bottom corners rounded. Callers pass a params object and may pass a modifier, which is applied
 * before the strip's own sizing, background and padding. The private preview functions all feed
 * provider-supplied params into one shared wrapper that renders the strip at a fixed width on a
 * surface.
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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R

@Composable
fun VisitedFavoritesProvider(
    params: VisitedFavoritesProviderParams,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so the overlay colour also fills the 6dp inset. The
    // height minimum keeps the strip at least 48dp tall even when the text is short.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
            .heightIn(min = 48.dp)
            .background(
                color = QuameraTheme.colors.backgroundBlackOverlayLight,
                shape = RoundedCornerShape(
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp,
                )
            )
            .padding(6.dp)
    ) {
        // Weight 1f gives this column whatever width the button leaves, so a long name is cut
        // short instead of pushing the button out of the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
        ) {
            // Both texts are limited to one line with an ellipsis, so long values never wrap.
            Text(
                text = params.serviceName,
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.labelM,
            )
            Text(
                text = params.staffer,
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.paragraphS,
            )
        }
        // The button appears only for ClickableItem.Show, and the type check is what allows its
        // onClick to be read. For any other value the text column fills the whole row.
        if (params.bookAgainButton is ClickableItem.Show) {
            PrimaryButton(
                text = stringResource(id = R.string.book_again),
                color = ActionButtonParams.PrimaryColor.Sea,
                size = ActionButtonParams.Size.Medium,
                onClick = params.bookAgainButton.onClick,
            )
        }
    }
}

/**
 * These three previews are identical apart from their names, and each one delegates to the shared
 * wrapper below.
 */
@Composable
private fun VisitedFavoritesProviderPreviewDefaultFont(
    @PreviewParameter(
        provider = VisitedFavoritesProviderPreviewProvider::class
    ) params: VisitedFavoritesProviderParams
) {
    VisitedFavoritesProviderPreview(params = params)
}

@Composable
private fun VisitedFavoritesProviderPreviewFontLarge(
    @PreviewParameter(
        provider = VisitedFavoritesProviderPreviewProvider::class
    ) params: VisitedFavoritesProviderParams
) {
    VisitedFavoritesProviderPreview(params = params)
}

@Composable
private fun VisitedFavoritesProviderPreviewFontSmall(
    @PreviewParameter(
        provider = VisitedFavoritesProviderPreviewProvider::class
    ) params: VisitedFavoritesProviderParams
) {
    VisitedFavoritesProviderPreview(params = params)
}

/**
 * The outer 8dp padding sits inside the fixed width, so the strip gets 258 − 16 = 242dp, and its
 * own 6dp padding leaves 230dp for the text and the button.
 */
@Composable
private fun VisitedFavoritesProviderPreview(params: VisitedFavoritesProviderParams) {
    Surface(
        color = QuameraTheme.colors.backgroundWhiteOverlay,
    ) {
        VisitedFavoritesProvider(
            params = params,
            modifier = Modifier
                .width(258.dp)
                .padding(8.dp)
        )
    }
}
