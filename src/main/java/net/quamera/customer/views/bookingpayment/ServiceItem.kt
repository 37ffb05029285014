/*
 * Renders one booked service as a row: the name, with an optional staffer line under it, on the
 * left, and the price and time range on the right. All of these strings arrive preformatted in
 * ServiceItemParams. isTopDividerVisible decides whether the divider above the row is drawn. Two
 * previews show the row on a plain background and on a background with rounded top corners.
 */
package net.quamera.customer.views.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.topDivider

/**
 * Sample data shared by both previews; the divider flag keeps its default of true.
 */
private val params = ServiceItemParams(
    serviceName = "Mediderma DNA Recovery ",
    withStafferText = "with Jane",
    servicePrice = "$80.00",
    serviceDurationText = "4:45 - 5:30",
)

@Composable
fun ServiceItem(params: ServiceItemParams, modifier: Modifier = Modifier) {
    // The divider modifier sits between the horizontal padding and the 16dp top padding, so it
    // applies to the inset bounds and the text starts 16dp further in. The caller's modifier comes
    // before all of these, so a background passed in also covers the padding.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .topDivider(
                color = QuameraTheme.colors.borderPrimary,
                isVisible = params.isTopDividerVisible,
            )
            .padding(top = 16.dp)
    ) {
        Column {
            Text(
                text = params.serviceName,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // When withStafferText is null, the second line is skipped and this column holds only
            // the name.
            params.withStafferText?.let { withStaffer ->
                Text(
                    text = withStaffer,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                )
            }
        }
        // Pushes the price column to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        // Keeps the price and the time range flush with the right edge even when one is shorter
        // than the other.
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = params.servicePrice,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            Text(
                text = params.serviceDurationText,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}

@Preview
@Composable
fun ServiceItemPreview() {
    ServiceItem(
        params = params,
        modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary)
    )
}

@Preview
@Composable
private fun ServiceItemPreviewRoundedTop() {
    ServiceItem(
        params = params,
        modifier = Modifier.background(
            color = QuameraTheme.colors.backgroundPrimary,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        )
    )
}
