/*
 * Draws one booked service of a draft as a rounded card. Each optional part of
 * SingleTimeSlotAppointmentBoxParams becomes a row only when that part is non-null, so the params
 * alone decide the layout. The header row passes the name, option, prices and time to
 * ServiceNameWithPriceAndTime and adds a remove icon when a remove callback exists. Below the
 * header come the omnibus price, a premium-slot info icon, the wait time and the add-ons. The card
 * ends with StaffClientRow entries for the staff and the client, which share one change callback.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/**
 * One booked service of the draft: name, price and time, the staffer with a change link, wait
 * time, add-ons and a remove icon when the callbacks are given.
 */
@Composable
fun SingleTimeSlotAppointmentBox(
    params: SingleTimeSlotAppointmentBoxParams,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the 16dp inset sits inside the coloured
    // rounded shape; the children are spaced 8dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Top alignment keeps the remove icon level with the first line when the service text
        // wraps over several lines.
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives this block only the width left after the icon is measured, so the
            // 24dp icon and its padding keep their room.
            ServiceNameWithPriceAndTime(
                params = ServiceNameWithPriceAndTimeParams(
                    name = params.serviceName,
                    price = params.price,
                    option = params.optionName,
                    priceBeforeDiscount = params.priceBeforeDiscount,
                    time = params.timePeriod,
                ),
                modifier = Modifier.weight(1f),
            )
            // Without a remove callback there is no icon, which makes the service non-removable
            // from this box.
            params.onRemoveClick?.let { onRemoveClick ->
                Icon(
                    painter = painterResource(id = R.drawable.control_close_small),
                    contentDescription = stringResource(R.string.remove),
                    tint = QuameraTheme.colors.contentSecondary,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .clickable(onClick = onRemoveClick),
                )
            }
        }

        params.omnibusPrice?.let {
            Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
        }

        // The callback alone decides whether the warning-tinted info icon shows; there is no
        // separate premium flag.
        params.onPremiumTimeSlotClick?.let { onPremiumTimeSlotClick ->
            Icon(
                painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                contentDescription = null,
                tint = QuameraTheme.colors.contentWarning,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = onPremiumTimeSlotClick),
            )
        }

        params.waitTime?.let {
            Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS)
        }

        // The whole add-ons block is a single click target for onAddonsClick, and an empty addons
        // list still shows the heading.
        params.addonsParams?.let { addonsParams ->
            Column(
                modifier = Modifier.clickable(onClick = addonsParams.onAddonsClick),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = stringResource(R.string.add_ons),
                    color = QuameraTheme.colors.contentSea,
                    style = QuameraTheme.typography.labelM,
                )
                addonsParams.addons.forEach { addon ->
                    Row {
                        // weight(1f) on the description pushes the price to the right edge and
                        // lets a long description wrap instead of squeezing the price.
                        Text(
                            text = addon.description,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphS,
                            modifier = Modifier.weight(1f),
                        )
                        Text(text = addon.price, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.paragraphS)
                    }
                }
            }
        }

        // listOfNotNull drops a missing staff or client, so zero, one or two rows appear, staff
        // first, and both get the same change callback.
        listOfNotNull(params.staff, params.client).forEach { info ->
            StaffClientRow(info = info, onChangeClick = params.onStaffClientChangeClick)
        }
    }
}

/**
 * One label and value row with an optional change link; the enabled flag both greys the value and
 * hides the link.
 */
@Composable
private fun StaffClientRow(
    info: SingleTimeSlotAppointmentBoxParams.StaffClientInfo,
    onChangeClick: (() -> Unit)?,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The label is optional; without it, the value starts the row.
        info.label?.let {
            Text(text = it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphM)
        }
        // The value takes the remaining width and is cut to one line with an ellipsis, which keeps
        // the change link in view.
        Text(
            text = info.value,
            color = if (info.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
            style = QuameraTheme.typography.labelM,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // The link needs both a callback and an enabled row, so a disabled row shows its value
        // greyed with no link even when a callback is set.
        if (onChangeClick != null && info.enabled) {
            Text(
                text = stringResource(R.string.change),
                color = QuameraTheme.colors.contentSea,
                style = QuameraTheme.typography.labelM,
                modifier = Modifier.clickable(onClick = onChangeClick),
            )
        }
    }
}
