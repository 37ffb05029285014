/*
 * Renders a tappable payment-method row: a secondary-coloured title above a ListingBasic row with
 * the caller's icon, main text, optional sub text, a right chevron and an optional badge. All
 * content and flags come from PaymentMethodItemParams. The only derived state is the text colour,
 * which is computed from the optional status params and shared by both text lines. Click handling,
 * background and separators are layered onto the caller's modifier before the top padding. A
 * preview feeds provider-built params through the same composable.
 */
package net.quamera.customer.views.compose.bookingpayment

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
import net.quamera.customer.R

/**
 * Holds no state of its own: onMethodClick is handed straight to clickableIfNotNull, and the badge
 * is taken as-is from the status params, so a null status means no badge.
 */
@Composable
internal fun PaymentMethodItem(
    params: PaymentMethodItemParams,
    modifier: Modifier = Modifier
) {
    // Padding comes last in the modifier chain, so the click area, background and separator lines
    // all span the full item including the 16 dp top inset; each separator is drawn only when its
    // flag is true.
    Column(
        modifier = modifier
            .clickableIfNotNull(params.onMethodClick)
            .background(color = QuameraTheme.colors.backgroundPrimary)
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
        // A missing status counts as active: null status gives ContentPrimary, an inactive status
        // gives ContentDisabled. The colour is also the key of the remembered sub-text factory, so
        // that lambda is rebuilt only when the colour changes; a null subText leaves line2 null.
        val colorType = params.paymentMethodStatusParams?.let {
            if (it.isActive) QuameraColor.ContentPrimary else QuameraColor.ContentDisabled
        } ?: QuameraColor.ContentPrimary

        //Title.
        Text(
            text = stringResource(R.string.booking_deposit_payment_method),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )

        //Payment method content.
        ListingBasic(
            modifier = Modifier.testTag(
                tag = "payment_method_item_listing"
            ),
            params = ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp8,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                startIcon = ClickableContent(
                    content = IconParams(
                        iconId = params.iconRes,
                        iconTint = QuameraColor.Unspecified
                    )
                ),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = params.mainText,
                        style = QuameraTextStyle.LabelL,
                        color = colorType
                    ),
                    line2 = params.subText?.let { subText ->
                        StringUtils.letNotEmpty(
                            subText,
                            remember(colorType) {
                                { text: String ->
                                    TextParams.Basic(
                                        text = text,
                                        style = QuameraTextStyle.ParagraphM,
                                        color = colorType
                                    )
                                }
                            }
                        )
                    }
                ),
                endIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary
                    )
                ),
                mainBadgeParams = params.paymentMethodStatusParams?.badgeParams
            )
        )
    }
}

@Preview
@Composable
private fun PaymentMethodItemPreview(
    @PreviewParameter(PaymentMethodItemParamsProvider::class) params: @Composable () -> PaymentMethodItemParams
) {
    // The provider yields composable lambdas rather than plain params, so each one is invoked
    // here, inside composition, before being passed on.
    PaymentMethodItem(params = params())
}
