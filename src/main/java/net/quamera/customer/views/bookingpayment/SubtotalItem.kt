/*
 * Renders a subtotal row: a localized label with a colon appended in code, then the preformatted
 * total pushed to the right edge. The row paints its own background with rounded bottom corners
 * and draws a divider above its content.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.topDivider
import net.quamera.customer.R

@Composable
fun SubtotalItem(params: SubtotalItemParams, modifier: Modifier = Modifier) {
    // Order matters here. The background comes before any padding, so it fills the whole row. The
    // 20dp top padding separates the divider from whatever sits above, and the 12dp vertical
    // padding spaces the text away from the divider.
    Row(
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundPrimary,
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
            )
            .padding(start = 12.dp, top = 20.dp, end = 12.dp)
            .topDivider(color = QuameraTheme.colors.borderPrimary)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.booking_deposit_subtotal) + ":",
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
        )
        // Pushes the total to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = params.total,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
    }
}

@Preview
@Composable
private fun SubtotalItemPreview() {
    // The preview passes only total, the one field this composable reads.
    SubtotalItem(params = SubtotalItemParams(total = "$12.00"))
}
