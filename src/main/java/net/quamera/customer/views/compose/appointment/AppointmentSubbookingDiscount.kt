/*
 * Draws one discounted sub-booking as a full-width column. A separator comes first, then the
 * service name with its price, then the staff name with the time slot. A second separator follows,
 * then two right-packed rows for the regular price and the promotion. Every visible value is a
 * preformatted string taken from AppointmentSubbookingDiscountParams, so nothing is computed or
 * checked here. The private preview feeds sample strings through the same layout.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

@Composable
fun AppointmentSubbookingDiscount(
    params: AppointmentSubbookingDiscountParams,
    modifier: Modifier = Modifier,
) {
    // Both amount texts share this minimum width, so the regular price and the promotion amount
    // line up as one column even when their strings differ in length.
    val minWidth = 54.dp

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The separator sits inside the column's 24dp side padding, so it spans the content width
        // rather than the screen edge.
        Separator()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) holds back the name's width until the unweighted price is measured. A
            // long name therefore wraps to two lines and then ellipsizes instead of pushing the
            // price out of view, and the end padding keeps at least 16dp between them.
            Text(
                text = params.name,
                style = QuameraTheme.typography.labelXL,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = params.price,
                style = QuameraTheme.typography.labelXL,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The staff name is capped at one ellipsized line and takes no weight.
            Text(
                text = params.stafferName,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier.padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = params.time,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
        Separator()
        // Arrangement.End packs the label and amount against the right edge, with the label's 12dp
        // end padding as the only gap between them.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.regular_price),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier.padding(end = 12.dp),
            )
            // TextAlign.End right-aligns the text inside its 54dp minimum. A shorter amount such
            // as "-$2.00" therefore ends at the same edge as a longer one such as "$20.00".
            Text(
                text = params.regularPrice,
                style = QuameraTheme.typography.paragraphS,
                textAlign = TextAlign.End,
                modifier = Modifier.defaultMinSize(minWidth = minWidth)
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The promotion label is shown exactly as supplied, so any percentage or prefix must
            // already be part of the string.
            Text(
                text = params.promotionName,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
                modifier = Modifier.padding(end = 12.dp),
            )
            Text(
                text = params.promotion,
                style = QuameraTheme.typography.paragraphS,
                textAlign = TextAlign.End,
                modifier = Modifier.defaultMinSize(minWidth = minWidth)
            )
        }
    }
}

@PreviewBookingColumnsScreens
@Composable
private fun AppointmentSubbookingDiscountPreview() {
    // The sample strings agree arithmetically: $20.00 regular minus $2.00 promotion gives the
    // $18.00 price. The composable never relates these fields, so callers must keep them
    // consistent themselves.
    AppointmentSubbookingDiscount(
        modifier = Modifier,
        params = AppointmentSubbookingDiscountParams(
            name = "Man Haircut & Beard Trim",
            price = "$18.00",
            stafferName = "Thomas",
            time = "09:00 - 09:45",
            regularPrice = "$20.00",
            promotionName = "Discount \u2022 Flash Sale (10%)",
            promotion = "-$2.00")
    )
}
