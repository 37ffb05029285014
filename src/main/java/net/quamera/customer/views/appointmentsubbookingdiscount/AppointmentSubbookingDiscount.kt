/*
 * Renders one discounted sub-booking as a full-width card of text rows built from an
 * AppointmentSubbookingDiscountParams. Every value arrives as a preformatted string, so nothing is
 * computed or formatted here. From top to bottom it draws a separator, the service name with its
 * price, the staffer with the time slot, and a second separator. It then draws two right-aligned
 * breakdown rows: the regular price and the promotion. Those two rows share a minimum width for
 * their values so the values form a column.
 */
package net.quamera.customer.views.appointmentsubbookingdiscount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.customer.R
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

@Composable
public fun AppointmentSubbookingDiscount(
    params: AppointmentSubbookingDiscountParams,
    modifier: Modifier = Modifier,
) {
    // Minimum width of the right-aligned price values
    val valueMinWidth = 54.dp
    // Horizontal padding of 24dp on both sides insets every row and both separators equally, so
    // their left and right edges line up.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
    ) {
        Separator()

        // SpaceBetween pushes the price to the right edge. Only the name carries a weight, so the
        // price is measured first at its natural width and the name fills whatever remains.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) keeps a long name from squeezing the price. The name wraps to at most two
            // lines and is then ellipsized.
            Text(
                text = params.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = QuameraTheme.typography.labelXL,
            )
            Text(
                text = params.price,
                modifier = Modifier,
                style = QuameraTheme.typography.labelXL,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The staffer has no weight, unlike the name above. It stays on one line and is
            // ellipsized only when the row runs out of space.
            Text(
                text = params.stafferName,
                modifier = Modifier
                    .padding(end = 16.dp),
                color = QuameraTheme.colors.contentSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.labelM,
            )
            Text(
                text = params.time,
                modifier = Modifier,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelM,
            )
        }

        Separator()

        // Arrangement.End packs the label and the value against the right edge rather than
        // spreading them apart.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            Text(
                text = stringResource(R.string.regular_price),
                modifier = Modifier
                    .padding(end = 12.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelM,
            )
            // The 54dp minimum width is end-aligned, so values narrower than that, such as
            // "$20.00" and "-$2.00", take the same slot. The labels in both rows therefore end at
            // the same x position.
            Text(
                text = params.regularPrice,
                modifier = Modifier
                    .widthIn(min = valueMinWidth),
                textAlign = TextAlign.End,
                style = QuameraTheme.typography.labelM,
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // The promotion label comes from params, while the regular-price label above comes
            // from a string resource.
            Text(
                text = params.promotionName,
                modifier = Modifier
                    .padding(end = 12.dp),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.labelM,
            )
            Text(
                text = params.promotion,
                modifier = Modifier
                    .widthIn(min = valueMinWidth),
                textAlign = TextAlign.End,
                style = QuameraTheme.typography.labelM,
            )
        }
    }
}

/**
 * Preview data matches the expected shape: $20.00 regular minus the $2.00 promotion gives the
 * $18.00 price.
 */
@Preview(showBackground = true)
@Composable
private fun AppointmentSubbookingDiscountPreview() {
    AppointmentSubbookingDiscount(
        params = AppointmentSubbookingDiscountParams(
            name = "Man Haircut & Beard Trim",
            price = "$18.00",
            stafferName = "Thomas",
            time = "09:00 - 09:45",
            regularPrice = "$20.00",
            promotionName = "Discount \u2022 Flash Sale (10%)",
            promotion = "-$2.00",
        ),
    )
}
