/*
 * Draws a tappable card for one upcoming appointment, showing its date, service name and business
 * name in a column, with an optional pay-now button beside them. Everything shown comes from an
 * UpcomingAppointmentCardParams value, and taps go back through its callbacks. Three preview
 * functions render the card at full width with sample params.
 */
package net.quamera.customer.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawLeftLine
import net.quamera.customer.R

@Composable
fun UpcomingAppointmentCard(params: UpcomingAppointmentCardParams, modifier: Modifier = Modifier) {
    // The modifier order matters: clickable comes first, so the whole card, padding included,
    // takes the tap, and the rounded background is set before padding, so it fills the padded area
    // rather than only the text.
    Row(
        modifier
            .clickable(onClick = { params.onClick() })
            .background(
                color = QuameraTheme.colors.backgroundWarningLight,
                shape = RoundedCornerShape(
                    size = 8.dp
                )
            )
            .drawLeftLine(
                color = colorResource(id = R.color.orange200),
                width = 6.dp
            )
            .padding(
                start = 8.dp,
                end = 16.dp
            )
            .padding(
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The weight of 1f gives the column whatever width is left after the button, so long
        // service or business names are cut off with an ellipsis instead of pushing the button out
        // of the row.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = params.date,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary
            )
            Text(
                text = params.serviceName,
                style = QuameraTheme.typography.labelL,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = QuameraTheme.colors.contentPrimary
            )
            Text(
                text = params.businessName,
                style = QuameraTheme.typography.paragraphM,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = QuameraTheme.colors.contentPrimary
            )
        }

        // The button appears only for the Show case, and any other ClickableItem leaves the text
        // column alone in the row; the cast passed as onClick relies on this check.
        if (params.quameraPayButton is ClickableItem.Show) {
            PrimaryButton(
                text = stringResource(R.string.payment_link_pay_now),
                onClick = (params.quameraPayButton as ClickableItem.Show).onClick,
                size = ActionButtonParams.Size.Medium,
            )
        }
    }
}

/**
 * Renders the card at full width once for each params value that UpcomingAppointmentProvider
 * supplies.
 */
@Composable
private fun UpcomingAppointmentCardPreview(
    @PreviewParameter(UpcomingAppointmentProvider::class) params: UpcomingAppointmentCardParams
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        UpcomingAppointmentCard(
            params = params,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Renders the card in the same way as the plain preview, with the same provider and modifier.
 */
@Composable
private fun UpcomingAppointmentCardPreviewWithScaledFontSmall(
    @PreviewParameter(UpcomingAppointmentProvider::class) params: UpcomingAppointmentCardParams
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        UpcomingAppointmentCard(
            params = params,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Renders the card in the same way as the plain preview, with the same provider and modifier.
 */
@Composable
private fun UpcomingAppointmentCardPreviewWithScaledFontLarge(
    @PreviewParameter(UpcomingAppointmentProvider::class) params: UpcomingAppointmentCardParams
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        UpcomingAppointmentCard(
            params = params,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
