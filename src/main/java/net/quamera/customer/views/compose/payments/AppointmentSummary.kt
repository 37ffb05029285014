/*
 * Renders an appointment payment summary card from an AppointmentSummaryParams: a rounded,
 * bordered panel that lists each service and ends with an optional subtotal row.
 * AppointmentSummary hands each service to ServiceItem, which shows the name, optional staffer,
 * optional peak-hours button, price, optional duration and any add-ons through
 * AddOnBookingPaymentItem. SubtotalItem draws last, beneath a top line. All content comes from the
 * params. The only interaction is the peak-hours button, which forwards its click to a callback
 * held in those params, and test tags mark the texts for UI tests.
 */
package net.quamera.customer.views.compose.payments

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.R
import net.quamera.customer.views.payments.AppointmentSummaryParams
import net.quamera.customer.views.payments.SummaryViewPreviewProvider

/**
 * Public entry point; the caller's modifier is applied first, so any size or padding it sets wraps
 * the shaded and bordered card.
 */
@Composable
fun AppointmentSummary(
    params: AppointmentSummaryParams,
    modifier: Modifier = Modifier
) {
    // Background and border share the same 8dp shape, so the border traces the fill's rounded
    // corners; border comes after background and is drawn on top of it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Services render in list order; an empty list still leaves the spacer and the optional
        // subtotal.
        params.services.forEach {
            ServiceItem(it)
        }
        // Gap between the last service and the subtotal. It is added even when subtotal is null,
        // so the card always ends with 16dp of empty space.
        Spacer(Modifier.height(16.dp))
        // A null subtotal omits the row entirely; drawTopLine is passed in as the row's modifier,
        // so the divider sits above the subtotal rather than under the services.
        params.subtotal?.let { SubtotalItem(it, modifier = Modifier.drawTopLine(color = QuameraTheme.colors.borderPrimary)) }
    }
}


/**
 * One service block. Its horizontal padding of 16dp is matched by SubtotalItem, so the contents of
 * both line up.
 */
@Composable
private fun ServiceItem(params: AppointmentSummaryParams.ServiceParams) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("appointment_summary_service")
    ) {

        // The 16dp top padding spaces each service from the card edge or from the previous
        // service's separator.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // The weight lets this column take all the width left after the unweighted price
            // column is measured, so a long name wraps instead of pushing the price off the row.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f)
            ) {
                Text(
                    text = params.serviceName,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier.testTag("appointment_summary_service_name")
                )
                params.withStaffer?.let {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        modifier = Modifier.testTag("appointment_summary_service_staffer")
                    )
                }
                // The button appears only when peak-hours params exist; a tap calls
                // onPeakHoursClick from those params.
                params.peakHoursItemParams?.let { parms ->
                    TertiaryButton(
                        content = ActionButtonParams.Content.TextWithIconRight(
                            text = stringResource(R.string.peak_hours_info_button),
                            icon = IconParams(
                                iconId = R.drawable.control_info_circle_fill_off,
                                iconTint = QuameraColor.ContentSea
                            )
                        ),
                        color = ActionButtonParams.TertiaryColor.Sea,
                        size = ActionButtonParams.Size.Medium,
                        onClick = { parms.onPeakHoursClick() }
                    )
                }
            }
            // The price column keeps its natural width and is end-aligned, so the price and
            // duration stay right-aligned.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = params.servicePrice,
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier.testTag("appointment_summary_service_price")
                )
                params.serviceDuration?.let {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary,
                        modifier = Modifier.testTag("appointment_summary_service_duration")
                    )
                }
            }
        }
        // A null or empty add-on list renders nothing, and add-ons appear under the service row in
        // list order.
        params.addons?.forEach { parms ->
            AddOnBookingPaymentItem(parms)
        }
        // The caller decides per service whether a separator follows, for example to leave one out
        // after the final service.
        if (params.bottomLineVisible) {
            Separator(modifier = Modifier.padding(top = 16.dp))
        }
    }
}


/**
 * One add-on: its name and price on one row, with the add-ons label as a caption beneath.
 */
@Composable
private fun AddOnBookingPaymentItem(params: AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 4.dp)
            .testTag("appointment_summary_addon")
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            // The name is weighted and capped at two lines, so the price next to it is always
            // shown in full.
            Text(
                text = params.name,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                maxLines = 2,
                modifier = Modifier
                    .weight(1f)
                    .testTag("appointment_summary_addon_name")
            )
            Text(
                text = params.price,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier.testTag("appointment_summary_addon_price")
            )
        }
        // The same add-ons caption is repeated under each add-on.
        Text(
            text = stringResource(R.string.add_ons),
            style = QuameraTheme.typography.paragraphS,
            color = QuameraTheme.colors.contentSecondary,
            maxLines = 2,
        )
    }
}

/**
 * Subtotal row. The caller's modifier comes before the padding, so a line drawn by drawTopLine
 * spans the padded row's outer edge.
 */
@Composable
private fun SubtotalItem(
    params: AppointmentSummaryParams.SubtotalItemParams,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = params.label,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            modifier = Modifier
                .weight(1f)
        )
        Text(
            text = params.value,
            style = QuameraTheme.typography.labelL,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.testTag("appointment_summary_subtotal_value")
        )
    }
}

/**
 * Preview section
 */


@Composable
private fun SummaryViewPreview(
    @PreviewParameter(SummaryViewPreviewProvider::class)
    params: @Composable () -> AppointmentSummaryParams
) {
    // The provider supplies a composable lambda, which is invoked here inside composition to build
    // the params.
    AppointmentSummary(
        params = params(),
    )
}
