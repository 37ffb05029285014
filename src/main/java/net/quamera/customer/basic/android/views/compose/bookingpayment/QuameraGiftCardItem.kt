/*
 * Renders one gift-card row for booking payment in one of two modes taken from the params. Add
 * mode shows a question prompt and a plain text button. More mode puts a caption above the row,
 * shows the discount text over a gift-card label, and gives the button a trailing chevron. Both
 * modes wire the button to the same onButtonClicked callback, so the caller decides what a tap
 * does. A preview wraps the item in the customer theme for each value from its provider.
 */
package net.quamera.customer.basic.android.views.compose.bookingpayment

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
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
fun QuameraGiftCardItem(params: QuameraGiftCardItemParams, modifier: Modifier = Modifier) {
    // Scoping to params lets mode and onButtonClicked be read below without a prefix.
    with(params) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caption sits outside the bordered row, above it, so only More mode adds height;
            // in Add mode the column starts directly with the row.
            if (mode is QuameraGiftCardItemParams.Mode.More) {
                Text(
                    text = stringResource(R.string.quamera_gift_cards_discounts),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM
                )
            }
            // The test tag is the same in both modes, so UI tests can find the row whichever mode
            // is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
                    .padding(
                        vertical = 8.dp
                    )
                    .testTag("quamera_gift_cards_item"),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null content description, so accessibility services skip it and
                // rely on the texts beside it.
                Icon(
                    painter = painterResource(R.drawable.payments_gift),
                    contentDescription = null,
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = QuameraTheme.colors.contentSea
                )
                // A weight of 1f gives this column all the width the icon and button leave, which
                // pushes the button to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Copying mode into a local val lets the More branch smart-cast it and read
                    // discount.
                    when (val mode = mode) {
                        is QuameraGiftCardItemParams.Mode.Add -> {
                            Text(
                                text = stringResource(R.string.quamera_gift_cards_do_you_have_gift_card),
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.paragraphL
                            )
                        }

                        is QuameraGiftCardItemParams.Mode.More -> {
                            // The discount string is shown exactly as supplied; any formatting or
                            // currency must already be applied by the caller.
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
                // This when is used as a value with no else branch, so it compiles only while Add
                // and More cover every Mode. A new mode must get a branch here and in the text
                // column above.
                TertiaryButton(
                    content = when (mode) {
                        is QuameraGiftCardItemParams.Mode.Add -> ActionButtonParams.Content.Text(
                            stringResource(R.string.quamera_gift_cards_add_now)
                        )

                        is QuameraGiftCardItemParams.Mode.More -> ActionButtonParams.Content.TextWithIconRight(
                            stringResource(R.string.quamera_gift_cards_more_button),
                            icon = IconParams(
                                R.drawable.control_chevron_right_small,
                                QuameraColor.ContentSea
                            )
                        )
                    },
                    color = ActionButtonParams.TertiaryColor.Sea,
                    modifier = Modifier.testTag("quamera_gift_cards_item_button"),
                    onClick = onButtonClicked
                )
            }
        }
    }
}

/**
 * The preview parameter provider supplies the params, so each value it yields renders as a
 * separate preview.
 */
@CustomFontScalePreviews
@Composable
fun QuameraGiftCardItemPreview(
    @PreviewParameter(QuameraGiftCardItemPreviewProvider::class) params: QuameraGiftCardItemParams
) {
    QuameraCustomerTheme {
        // The primary background and 16dp padding give the row a themed surface to sit on, as it
        // would on the screen.
        Box(
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundPrimary)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            QuameraGiftCardItem(params)
        }
    }
}
