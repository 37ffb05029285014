/*
 * Renders an appointment summary as a rounded, bordered card. The card holds an optional service
 * badge, one block per service, an optional travel-fee section and a subtotal row.
 * AppointmentSummary walks its params in that order and hands each section to a private
 * composable. ServiceItem in turn draws an optional wait-time box, the name/price/time line, an
 * optional peak-hours button and the add-on rows. Add-on, travel-fee and subtotal amounts are
 * strings passed straight to Text, so this code does no arithmetic or currency formatting. Test
 * tags mark the service, add-on and subtotal nodes.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.basic.R

/**
 * Padding is chained after background and border, so the fill and outline cover the whole card
 * while content is inset 16dp on the sides and top only. Bottom spacing comes from the subtotal
 * row's own vertical padding.
 */
@Composable
internal fun AppointmentSummary(
    params: AppointmentSummaryParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        // The badge is drawn only when serviceBadgeParams is non-null.
        params.serviceBadgeParams?.let { ServiceBadge(it) }
        params.services.forEachIndexed { index, service ->
            ServiceItem(
                params = service,
                modifier = Modifier.testTag("appointment_summary_service")
            )
            // Separators go only between services. With three services, a separator follows
            // indices 0 and 1 but not index 2, the lastIndex. With showServiceDividers false,
            // services stack with no line, and an empty list draws no service rows.
            if (params.showServiceDividers && index != params.services.lastIndex) {
                Separator(modifier = Modifier.padding(top = 16.dp))
            }
        }
        // The travel-fee block appears only when mobileSummary is non-null.
        params.mobileSummary?.let {
            // With dividers on, this separator closes off the last service before the travel fee,
            // standing in for the divider the loop skipped after the last index.
            if (params.showServiceDividers) {
                Separator()
            }
            Spacer(modifier = Modifier.height(16.dp))
            MobileSummaryItem(it)
        }
        // This fixed 16dp gap sits before the subtotal whether or not the travel-fee block was
        // drawn.
        Spacer(modifier = Modifier.height(16.dp))
        // The top line in the border colour divides the totals from the items above.
        SubtotalItem(
            params = params.subtotal,
            modifier = Modifier
                .drawTopLine(QuameraTheme.colors.borderPrimary),
        )
    }
}

@Composable
private fun ServiceItem(
    params: AppointmentSummaryParams.ServiceParams,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The wait-time box appears only when waitTime is non-null and spans the full width with
        // 8dp above and below.
        params.waitTime?.let {
            WaitingTimeBox(
                waitTime = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 8.dp,
                    ),
            )
        }
        ServiceNameWithPriceAndTime(
            params = ServiceNameWithPriceAndTimeParams(
                name = params.serviceName,
                option = params.withStaffer,
                price = params.servicePrice,
                priceBeforeDiscount = params.servicePriceBeforeDiscount,
                time = params.serviceDuration,
            ),
            modifier = Modifier
                .padding(top = 8.dp),
        )
        // The button appears only when peakHoursItemParams is present. remember is keyed on it, so
        // the same click lambda is reused across recompositions until a different params value
        // arrives, which then gets a lambda that calls its own onPeakHoursClick.
        params.peakHoursItemParams?.let {
            TertiaryButton(
                content = ActionButtonParams.Content.Text(stringResource(id = R.string.peak_hours_info_button)),
                color = ActionButtonParams.TertiaryColor.Gray,
                size = ActionButtonParams.Size.Medium,
                enabled = true,
                onClick = remember(it) { { it.onPeakHoursClick() } }
            )
        }
        // A null addons list and an empty one both draw nothing; otherwise each add-on gets its
        // own row, in list order.
        params.addons?.forEach {
            AddOnBookingPaymentItem(
                params = it,
            )
        }
    }
}

@Composable
private fun AddOnBookingPaymentItem(params: AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .testTag("appointment_summary_addon"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name take all width the price does not need, pinning the price to
        // the right edge. Long names are capped at two lines.
        Text(
            text = params.name,
            modifier = Modifier
                .weight(1f)
                .testTag("appointment_summary_addon_name"),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
            maxLines = 2,
        )

        Text(
            text = params.price,
            modifier = Modifier.testTag("appointment_summary_addon_price"),
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentPrimary
        )
    }
}

@Composable
private fun MobileSummaryItem(
    params: AppointmentSummaryParams.MobileSummaryItemParams,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(id = R.string.traveling_travel_fee),
                modifier = Modifier
                    .weight(1f),
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
            )
            Text(
                text = params.value,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary
            )
        }
        // apply makes policyClick the receiver, so the is-check smart-casts it and the bare
        // onClick below is read from the Show instance. Any other ClickableItem value draws no
        // policy link.
        params.policyClick.apply {
            if (this is ClickableItem.Show) {
                Text(
                    text = buildClickableAnnotatedString(
                        text = stringResource(id = R.string.traveling_fee_and_policy),
                        color = QuameraTheme.colors.contentSecondary,
                        onClick = onClick,
                    ),
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

@Composable
private fun SubtotalItem(
    params: AppointmentSummaryParams.SubtotalItemParams,
    modifier: Modifier = Modifier,
) {
    // The label is weighted to fill the row so the value sits at the right. The label uses the
    // secondary colour and the value uses the primary colour.
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = params.label,
            modifier = Modifier.weight(1f),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
        Text(
            text = params.value,
            modifier = Modifier.testTag("appointment_summary_subtotal_value"),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
        )
    }
}

/**
 * Shows four card variants stacked with 16dp gaps, all built from one base params value via copy.
 */
@Preview
@Composable
private fun AppointmentSummaryPreview() {
    // The base card has one discounted service ($10.00 down from $20.00), two add-ons and a
    // peak-hours button. It has no badge, no travel fee and no dividers.
    val appointmentSummaryParams = AppointmentSummaryParams(
        services = listOf(
            AppointmentSummaryParams.ServiceParams(
                serviceName = "Service 1",
                withStaffer = "Staffer 1",
                servicePrice = "$10.00",
                servicePriceBeforeDiscount = "$20.00",
                serviceDuration = "9:00 - 9:45",
                addons = listOf(
                    AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                        name = "Add-on 1",
                        price = "$5.00",
                    ),
                    AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                        name = "Add-on 2",
                        price = "$5.00",
                    ),
                ),
                peakHoursItemParams = AppointmentSummaryParams.ServiceParams.PeakHoursItemParams(
                    onPeakHoursClick = {},
                ),
            )
        ),
        subtotal = AppointmentSummaryParams.SubtotalItemParams(
            label = "Subtotal",
            value = "$20.00",
        )
    )
    Column(
        modifier = Modifier,
    ) {
        AppointmentSummary(
            params = appointmentSummaryParams,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This variant differs from the base only by the Online badge above the services.
        AppointmentSummary(
            params = appointmentSummaryParams.copy(
                serviceBadgeParams = ServiceBadgeParams.Online,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Two services, the second a copy of the first with a wait time, and dividers on. Exactly
        // one separator is drawn, between index 0 and index 1.
        AppointmentSummary(
            params = appointmentSummaryParams.copy(
                services = listOf(
                    appointmentSummaryParams.services.first(),
                    appointmentSummaryParams.services.first().copy(
                        waitTime = "Wait time: 15min",
                    )
                ),
                showServiceDividers = true,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This variant adds the Mobile badge and a $15.00 travel fee with a policy link. Because
        // dividers are on, a separator appears above the travel fee, but none appears between
        // services, since there is only one.
        AppointmentSummary(
            params = appointmentSummaryParams.copy(
                serviceBadgeParams = ServiceBadgeParams.Mobile,
                mobileSummary = AppointmentSummaryParams.MobileSummaryItemParams(
                    value = "$15.00",
                    policyClick = ClickableItem.Show { },
                ),
                showServiceDividers = true,
            )
        )
    }
}
