/*
 * Draws one service row of a booking payment summary, with the service name and an optional
 * staffer line on the left and the price and duration right-aligned on the right. Every string and
 * the top-divider flag come from a ServiceItemParams, and the composable keeps no state of its
 * own. Two previews render the same sample params, one on a plain background and one with rounded
 * top corners.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import net.quamera.common.ui.utils.withDividers

/**
 * Sample data shared by both previews; isTopDividerVisible keeps its default of true, so each
 * preview shows the top divider.
 */
private val params = ServiceItemParams(
    serviceName = "Mediderma DNA Recovery ",
    withStafferText = "with Jane",
    servicePrice = "\$80.00",
    serviceDurationText = "4:45 - 5:30",
)

@Composable
fun ServiceItem(
    params: ServiceItemParams,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: the 12dp horizontal padding comes before withDividers, so the
    // dividers are laid out inside that inset, and the 16dp top padding comes after them, putting
    // space between a top divider and the text.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .withDividers(
                color = QuameraTheme.colors.borderPrimary,
                hasTopDivider = params.isTopDividerVisible,
            )
            .padding(top = 16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = params.serviceName,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )

            // When withStafferText is null, no second line is emitted, so the left column holds
            // only the service name.
            params.withStafferText?.let {
                Text(
                    text = it,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }

        // weight(1f) takes all the width the two columns leave over, which pushes the price column
        // to the Row's end.
        Spacer(modifier = Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = params.servicePrice,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )

            Text(
                text = params.serviceDurationText,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

@Preview
@Composable
private fun ServiceItemPreview() {
    ServiceItem(
        params = params,
        modifier = Modifier.background(color = QuameraTheme.colors.backgroundPrimary),
    )
}

@Preview
@Composable
private fun ServiceItemPreviewRoundedTop() {
    // Same sample data, with only the top corners rounded at 8dp.
    ServiceItem(
        params = params,
        modifier = Modifier.background(
            color = QuameraTheme.colors.backgroundPrimary,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        ),
    )
}
