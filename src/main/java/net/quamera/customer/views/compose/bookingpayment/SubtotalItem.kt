/*
 * Renders a single-row subtotal footer: a localized label with a trailing colon on the left, and
 * the preformatted total string pushed to the right edge. Colors and text styles come from
 * QuameraTheme. The only input is the total text in SubtotalItemParams, which is shown unchanged.
 */
package net.quamera.customer.views.compose.bookingpayment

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
import net.quamera.common.ui.utils.drawUpLine
import net.quamera.customer.R

@Composable
fun SubtotalItem(
    params: SubtotalItemParams,
    modifier: Modifier = Modifier
) {

    // extract colors and values
    val backgroundColor = QuameraTheme.colors.backgroundPrimary
    val textMain = QuameraTheme.colors.contentPrimary
    val dividerColor = QuameraTheme.colors.borderPrimary
    val labelTextStyle = QuameraTheme.typography.paragraphS
    val totalTextStyle = QuameraTheme.typography.paragraphM

    // Modifier order matters here. The background with rounded bottom corners is drawn over the
    // full bounds first. The outer padding then insets everything after it, so drawUpLine acts on
    // that inset area, and the inner vertical padding spaces the texts away from it.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
            )
            .padding(start = 12.dp, top = 20.dp, end = 12.dp)
            .drawUpLine(dividerColor)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = "${stringResource(R.string.booking_deposit_subtotal)}:",
            color = textMain,
            style = labelTextStyle
        )

        // The weighted Spacer takes all leftover width, so the total stays at the end however long
        // the label is.
        Spacer(Modifier.weight(1f))

        Text(
            text = params.total,
            color = QuameraTheme.colors.contentSecondary,
            style = totalTextStyle
        )
    }
}


@Preview(showBackground = true)
@Composable
private fun SubtotalItemPreview() {
    SubtotalItem(
        params = SubtotalItemParams(
            total = "$12.00"
        )
    )
}
