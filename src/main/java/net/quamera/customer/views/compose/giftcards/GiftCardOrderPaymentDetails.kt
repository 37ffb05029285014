/*
 * Renders the payment section of a gift-card order. A header row pairs a title with a warning
 * badge, and a second row shows an optional warning icon beside a body text. The composable reads
 * only params.text and params.warningIndicatorVisible, so whoever builds the params decides what
 * the body says and whether the icon appears. Every element is tagged with a datadog modifier, and
 * the preview builds its params through the create factory with a real resources resolver.
 */
package net.quamera.customer.views.compose.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.R
import net.quamera.customer.utils.mvvm.RealResourcesResolver

@Composable
fun GiftCardOrderPaymentDetails(
    params: GiftCardOrderPaymentDetailsParams,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the datadog tag with then, so any sizing or padding
    // the caller passes is applied on top of the tag.
    Column(
        modifier = Modifier.datadog("Column", false).then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.datadog("Row", false),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.gift_cards_payment_details),
                modifier = Modifier.datadog("Text", false),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelXL,
            )
            // The badge text and style come from fixed resources, so the badge appears whatever
            // the params hold.
            Badge(
                params = BadgeParams(
                    text = stringResource(R.string.gift_cards_payment_outside_quamera),
                    style = BadgeParams.Style.Warning,
                    size = BadgeParams.Size.Small,
                ),
                modifier = Modifier.datadog("Badge", false),
            )
        }

        // Top alignment, together with the icon's 2dp top padding, keeps the icon level with the
        // first line of text when the text wraps onto several lines.
        Row(
            modifier = Modifier.datadog("Row", false),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // When this flag is false, no icon is composed and spacedBy adds no 4dp gap, so the
            // text starts at the row's left edge.
            if (params.warningIndicatorVisible) {
                // The 16sp size is converted to dp so the icon scales with the user's font scale,
                // just as the text does. A null contentDescription makes screen readers skip the
                // icon.
                Icon(
                    painter = painterResource(R.drawable.control_warning_circle_fill_on),
                    contentDescription = null,
                    modifier = Modifier
                        .datadog("Icon", true)
                        .size(16.sp.toDp())
                        .padding(top = 2.dp),
                    tint = QuameraTheme.colors.contentWarning,
                )
            }
            Text(
                text = params.text,
                modifier = Modifier.datadog("Text", false),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelM,
            )
        }
    }
}

@CustomFontScalePreviews
@Composable
private fun GiftCardOrderPaymentDetailsPreview() {
    Column(
        modifier = Modifier.datadog("Column", false),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Long text containing a line break shows wrapping next to the icon.
        GiftCardOrderPaymentDetails(
            GiftCardOrderPaymentDetailsParams.create(
                paymentDetails = "Please make the payment by BLIK transfer to the number 600 XXX XXX or to the bank account number:\n57 1050 0000 XXXX XXXXX XXXX",
                resourcesResolver = RealResourcesResolver(LocalContext.current),
            ),
            modifier = Modifier.datadog("GiftCardOrderPaymentDetails", false),
        )

        // Empty payment details show the component with whatever create produces for blank input.
        GiftCardOrderPaymentDetails(
            GiftCardOrderPaymentDetailsParams.create(
                paymentDetails = "",
                resourcesResolver = RealResourcesResolver(LocalContext.current),
            ),
            modifier = Modifier.datadog("GiftCardOrderPaymentDetails", false),
        )
    }
}
