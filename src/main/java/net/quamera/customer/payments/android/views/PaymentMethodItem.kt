/*
 * Draws one tappable payment-method row: a secondary-colored caption above a ListingBasic listing
 * that shows the method icon, main text, an optional sub-text, an optional status badge and a
 * right chevron. The row's text color comes from
 * PaymentMethodItemParams.paymentMethodStatusParams, and the same status object supplies the
 * badge. A preview composable renders the row for each params value that
 * PaymentMethodItemParamsProvider yields.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.basic.R

/**
 * The caller's modifier comes first in the Column chain, so its padding or size wraps the spacing,
 * click handling, background and separator lines added here.
 */
@Composable
fun PaymentMethodItem(
    params: PaymentMethodItemParams,
    modifier: Modifier = Modifier
) {
    // Only a present but inactive status dims the texts. A null status counts as active, so a
    // method with no status object still gets ContentPrimary.
    val textsColor = if (params.paymentMethodStatusParams != null && !params.paymentMethodStatusParams.isActive) {
        QuameraColor.ContentDisabled
    } else {
        QuameraColor.ContentPrimary
    }

    // Modifier order matters here. The first top padding of 16dp sits outside the click area,
    // background and separators, so it works as a gap above the row. The second 16dp is applied
    // after the lines are drawn, so it pads the content inside the colored, bordered area.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .clickableIfNotNull(params.onMethodClick)
            .background(QuameraTheme.colors.backgroundPrimary)
            .drawTopLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.topSeparatorVisible
            )
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.bottomSeparatorVisible
            )
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caption keeps contentSecondary whatever the status, so it does not dim along with
        // the texts below it.
        Text(
            text = stringResource(id = R.string.booking_deposit_payment_method),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )

        // Only the texts follow the status color. The chevron is always ContentPrimary, and the
        // left icon is passed QuameraColor.Unspecified rather than a content color.
        ListingBasic(
            params = ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp8,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                startIcon = ClickableContent(
                    IconParams(
                        iconId = params.iconRes,
                        iconTint = QuameraColor.Unspecified
                    )
                ),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = params.mainText,
                        style = QuameraTextStyle.LabelL,
                        color = textsColor
                    ),
                    line2 = params.subText?.let { subText ->
                        // Mapper is cached per text color
                        val toSubTextParams = remember(textsColor) {
                            { text: String ->
                                TextParams.Basic(
                                    text = text,
                                    style = QuameraTextStyle.ParagraphM,
                                    color = textsColor
                                )
                            }
                        }
                        // A null subText makes line2 null through the safe call. Otherwise the
                        // text and the cached mapper go to StringUtils.letNotEmpty. Because
                        // remember is keyed on textsColor, a status flip from active to inactive
                        // builds a new mapper with the disabled color.
                        StringUtils.letNotEmpty(subText, toSubTextParams)
                    }
                ),
                mainBadgeParams = params.paymentMethodStatusParams?.badgeParams,
                endIcon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary
                    )
                )
            ),
            modifier = Modifier.testTag("payment_method_item_listing"),
        )
    }
}

/**
 * The preview runs once for each PaymentMethodItemParams value the provider supplies.
 */
@Preview
@Composable
private fun PaymentMethodItemPreview(
    @PreviewParameter(PaymentMethodItemParamsProvider::class) params: PaymentMethodItemParams
) {
    // The 16dp padding is added on top of the row's own top spacing, so the preview shows the row
    // inset from the frame edges.
    PaymentMethodItem(params = params, modifier = Modifier.padding(16.dp))
}
