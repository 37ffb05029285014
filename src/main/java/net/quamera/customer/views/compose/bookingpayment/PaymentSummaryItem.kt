/*
 * Renders one payment summary row with a label and a value, pushed to the right end of the row,
 * both styled from PaymentSummaryItemParams. A total row gets a top border line and 8dp of space
 * above its text, and uses contentPrimary color with labelL type. Other rows use the params'
 * textColor with paragraphL type. The bottom spacing always comes from the params' BottomPadding
 * size.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine

@Composable
fun PaymentSummaryItem(
    params: PaymentSummaryItemParams,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (params.forTotal) {
                    Modifier
                        .drawTopLine(color = QuameraTheme.colors.borderPrimary)
                        .padding(top = 8.dp)
                } else {
                    // An empty Modifier leaves the chain unchanged, so rows that are not totals
                    // get no top line or top padding.
                    Modifier
                }
            )
            .padding(
                bottom = params.bottomPadding.invoke().dp
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label and value share one color and one style, so the two halves of a row always match.
        val color = if (params.forTotal) {
            QuameraTheme.colors.contentPrimary
        } else {
            params.textColor.invoke()
        }
        val textStyle = if (params.forTotal) {
            QuameraTheme.typography.labelL
        } else {
            QuameraTheme.typography.paragraphL
        }
        Text(
            text = params.info,
            color = color,
            style = textStyle
        )
        // The 80dp minimum width with end alignment helps short values such as "$12.00" line up in
        // a right-edge column across rows; the test tag lets UI tests find the value text.
        Text(
            text = params.value,
            modifier = Modifier
                .defaultMinSize(minWidth = 80.dp)
                .padding(start = 8.dp)
                .testTag("payment_summary_item_value"),
            color = color,
            textAlign = TextAlign.End,
            style = textStyle
        )
    }
}

/**
 * Uses the parameter defaults: a row that is not a total, SMALL padding and ContentSecondary text,
 * on a white background.
 */
@Composable
private fun PaymentSummaryItemPreview() {
    PaymentSummaryItem(
        params = PaymentSummaryItemParams(
            info = "Prepayment:",
            value = "$12.00"
        ),
        modifier = Modifier
            .background(Color.White)
    )
}
