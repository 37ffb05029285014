/*
 * Draws the gift card row of the booking payment screen in one of two modes held by
 * QuameraGiftCardItemParams. Add mode shows a question prompt and a plain text button. More mode
 * adds a heading above the row, shows the discount text over a gift card label, and gives the
 * button a chevron. The icon, text column and button share one row, and both modes use the same
 * click callback from the params. The preview wraps the item in the customer theme for each params
 * value the provider supplies.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun QuameraGiftCardItem(
    params: QuameraGiftCardItemParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading only appears in More mode and sits outside the row, so the row's bottom line
        // never runs under it.
        if (params.mode is QuameraGiftCardItemParams.Mode.More) {
            Text(
                text = stringResource(R.string.quamera_gift_cards_discounts),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
        // The test tags on the row and on its button let UI tests find them without relying on the
        // displayed strings.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 8.dp)
                .testTag("quamera_gift_cards_item"),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null, so accessibility services treat the icon as
            // decorative. Its size starts from 24.sp rather than dp, so the icon follows the text
            // unit and is not a fixed dp size.
            Icon(
                painter = painterResource(R.drawable.payments_gift),
                null,
                modifier = Modifier.size(24.sp.toDp()),
                tint = QuameraTheme.colors.contentSea
            )
            // weight(1f) gives this column all width left after the icon and the button, which
            // keeps the button at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Binding mode here smart-casts it, so the More branch can read discount.
                when (val mode = params.mode) {
                    is QuameraGiftCardItemParams.Mode.Add -> {
                        Text(
                            text = stringResource(R.string.quamera_gift_cards_do_you_have_gift_card),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphL
                        )
                    }

                    is QuameraGiftCardItemParams.Mode.More -> {
                        // The discount string is shown exactly as given, so the caller must format
                        // it first.
                        Text(
                            text = mode.discount,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelL
                        )
                        Text(
                            text = stringResource(R.string.gift_card),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphM
                        )
                    }
                }
            }
            // This when is used as a value, so it must cover every Mode. A new mode fails to
            // compile until it gets a branch here. The same onButtonClicked runs in both modes, so
            // the caller must check the mode to tell the actions apart.
            TertiaryButton(
                content = when (params.mode) {
                    is QuameraGiftCardItemParams.Mode.Add -> {
                        ActionButtonParams.Content.Text(
                            stringResource(R.string.quamera_gift_cards_add_now)
                        )
                    }

                    is QuameraGiftCardItemParams.Mode.More -> {
                        // The chevron uses the Sea content color, which matches the Sea tertiary
                        // button color set below.
                        ActionButtonParams.Content.TextWithIconRight(
                            stringResource(R.string.quamera_gift_cards_more_button),
                            icon = IconParams(
                                iconId = R.drawable.control_chevron_right_small,
                                iconTint = QuameraColor.ContentSea
                            )
                        )
                    }
                },
                color = ActionButtonParams.TertiaryColor.Sea,
                modifier = Modifier.testTag("quamera_gift_cards_item_button"),
                onClick = params.onButtonClicked
            )
        }
    }
}

@CustomFontScalePreviews
@Composable
fun QuameraGiftCardItemPreview(
    @PreviewParameter(provider = QuameraGiftCardItemPreviewProvider::class) params: QuameraGiftCardItemParams,
) {
    QuameraCustomerTheme {
        // The background and padding give the preview a themed surface to draw on, and the item
        // keeps its default Modifier.
        Box(
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundPrimary)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            QuameraGiftCardItem(params)
        }
    }
}
