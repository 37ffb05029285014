/*
 * Renders an appointment summary card with a rounded border from an AppointmentSummaryParams
 * value. AppointmentSummary walks the services in order and draws each one with ServiceItem,
 * followed by its add-ons through AddOnBookingPaymentItem. It can add dividers between services.
 * An optional subtotal row closes the card. The caller supplies every text value as a ready-made
 * string, and the layout only places and styles them.
 */
package net.quamera.customer.views.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.customer.R
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun AppointmentSummary(
    params: AppointmentSummaryParams,
    modifier: Modifier = Modifier,
) {
    // The same shape goes to both background and border, so the fill and the outline share their
    // 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    with(params) {
        Column(
            modifier = modifier
                .background(QuameraTheme.colors.backgroundPrimary, shape)
                .border(1.dp, QuameraTheme.colors.borderPrimary, shape)
        ) {
            // An explicit iterator lets hasNext show whether the current service is the last one.
            // For services A (no add-ons), B (with add-ons) and C (no add-ons), only A gets a
            // divider: B has add-ons and C is last. An empty but non-null add-ons list draws no
            // add-on rows and also suppresses the divider.
            val iterator = services.iterator()
            while (iterator.hasNext()) {
                val service = iterator.next()
                ServiceItem(service)
                service.addons?.forEach { addon ->
                    AddOnBookingPaymentItem(addon)
                }
                // Services without add-ons are separated from the next service by a divider
                if (service.addons == null && iterator.hasNext()) {
                    Separator(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                    )
                }
            }

            // This bottom spacing is always added, even with no services, so the card never ends
            // flush against the last row.
            Spacer(Modifier.height(16.dp))

            // With a null subtotal, neither the divider nor the row appears. This divider has no
            // padding, so it spans the full card width, unlike the inset dividers between
            // services.
            subtotal?.let {
                Separator()
                SubtotalItem(it)
            }
        }
    }
}

/**
 * Draws one add-on row: the weighted name fills the remaining width and pushes the price to the
 * end, and an "add-ons" caption from string resources sits underneath. Its 12dp horizontal inset
 * is smaller than the 16dp used for services.
 */
@Composable
fun AddOnBookingPaymentItem(params: AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams) {
    with(params) {
        Column(
            Modifier
                .padding(
                    start = 12.dp,
                    top = 4.dp,
                    end = 12.dp,
                ),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    name,
                    modifier = Modifier.weight(1F),
                    color = QuameraTheme.colors.contentPrimary,
                    maxLines = 2,
                    style = QuameraTheme.typography.paragraphM,
                )
                Text(
                    price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
            Text(
                text = stringResource(R.string.add_ons),
                color = QuameraTheme.colors.contentSecondary,
                maxLines = 2,
                style = QuameraTheme.typography.paragraphXS,
            )
        }
    }
}

/**
 * Draws a service row. The left column takes the remaining width, keeping a 16dp gap, and shows
 * the name and the staffer line, which appears only when withStaffer is non-null. The right column
 * right-aligns price and duration. The 16dp top padding spaces consecutive services.
 */
@Composable
private fun ServiceItem(params: AppointmentSummaryParams.ServiceParams) {
    with(params) {
        Row(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            Column(
                Modifier
                    .padding(end = 16.dp)
                    .weight(1F),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    serviceName,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )
                withStaffer?.let {
                    Text(
                        it,
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    servicePrice,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM
                )
                Text(
                    serviceDuration,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS
                )
            }
        }
    }
}

/**
 * Draws the label on the left, weighted to fill the width, and the value at the end in the larger
 * labelL style.
 */
@Composable
private fun SubtotalItem(
    params: AppointmentSummaryParams.SubtotalItemParams,
    modifier: Modifier = Modifier,
) {
    with(params) {
        Row(
            modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                label,
                modifier = Modifier.weight(1F),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS
            )
            Text(
                value,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL
            )
        }
    }
}

/**
 * Forwards its params straight to AppointmentSummary with the default modifier.
 */
@Composable
@Preview
@Suppress("unused")
private fun SummaryViewPreview(
    params: AppointmentSummaryParams,
) = AppointmentSummary(
    params,
)
