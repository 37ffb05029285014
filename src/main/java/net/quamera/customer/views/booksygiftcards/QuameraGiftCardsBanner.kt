/*
 * Draws a tappable outlined gift-card promotion, with a text column on the left and a fixed
 * resource image on the right. The text column stacks a one-line title, a description of up to two
 * lines and a small button with a right-arrow icon. The card and the button both receive the same
 * params.onClick, so a tap on either one runs the same callback. Whether the banner should appear
 * is decided before this point: QuameraGiftCardsBannerParams.create returns null unless the cached
 * config has quameraGiftCardsEnabled set to true.
 */
package net.quamera.customer.views.booksygiftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

/**
 * The caller's modifier comes first and fillMaxWidth is chained after it with then, so the card
 * always spans the available width. Only params.onClick is read from the params.
 */
@Composable
fun QuameraGiftCardsBanner(
    params: QuameraGiftCardsBannerParams,
    modifier: Modifier = Modifier,
) {
    // The outlined card gets onClick itself, so the whole surface is clickable, not only the
    // button.
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier
            .then(Modifier.fillMaxWidth()),
        onClick = params.onClick,
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child. The text column takes the
        // remaining width through weight 1f. The image width comes from its aspect ratio: for
        // example, a 68 dp tall image is drawn about 98 dp wide, because 68 × 1.4411764 ≈ 98.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text elements
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp)
                    .padding(start = 16.dp)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = stringResource(R.string.quamera_gift_cards_entry_point_title),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("quamera_gift_cards_banner_header")
                    ,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.labelS,
                    maxLines = 1,
                )
                // Description
                Text(
                    text = stringResource(R.string.quamera_gift_cards_entry_point_description),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTag("quamera_gift_cards_banner_description")
                    ,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                    maxLines = 2,
                )
                // CTA button
                PrimaryButton(
                    ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(R.string.quamera_gift_cards_entry_point_button),
                        icon = IconParams(
                            iconId = R.drawable.control_right_arrow_small,
                            iconTint = QuameraColor.ContentWhite,
                        ),
                    ),
                    size = ActionButtonParams.Size.Small,
                    onClick = params.onClick,
                )
            }

            // Image
            ImageFromSource(
                source = ImageSource.Resource(R.drawable.gift_card_holiday),
                modifier = Modifier
                    .padding(vertical = 32.dp)
                    .padding(start = 16.dp, end = 12.dp)
                    .aspectRatio(1.4411764f),
                previewPlaceholder = R.drawable.gift_card_holiday,
            )
        }
    }
}

/**
 * Shows the banner with a click handler that does nothing, so the layout can be checked without
 * any navigation behind it.
 */
@Composable
private fun QuameraGiftCardsBannerPreview() {
    // The banner reads its colours and typography from QuameraTheme, so the preview wraps it in
    // the customer theme.
    QuameraCustomerTheme {
        QuameraGiftCardsBanner(
            params = QuameraGiftCardsBannerParams(
                onClick = { },
            ),
        )
    }
}
