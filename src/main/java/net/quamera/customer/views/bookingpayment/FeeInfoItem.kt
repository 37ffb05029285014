/*
 * Draws one fee line with the label on the left and the amount on the right, both taken from
 * FeeInfoItemParams. The preview shows a sample prepayment line.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun FeeInfoItem(params: FeeInfoItemParams, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so full width and padding are added on top of it.
    // SpaceBetween pushes the label to the start and the value to the end.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = params.feeInfo,
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentSecondary,
        )

        // The start padding keeps at least 8 dp between label and value when the label grows long.
        Text(
            text = params.feeValue,
            modifier = Modifier.padding(start = 8.dp),
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

@Preview
@Composable
private fun FeeInfoItemPreview() {
    // The row sets no background of its own, so the preview adds white to make the text readable.
    FeeInfoItem(
        params = FeeInfoItemParams(
            feeInfo = "Prepayment:",
            feeValue = "$12.00",
        ),
        modifier = Modifier.background(Color.White),
    )
}
