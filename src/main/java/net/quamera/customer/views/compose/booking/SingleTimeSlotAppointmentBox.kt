/*
 * Renders a booking summary card for one time slot, driven entirely by a
 * SingleTimeSlotAppointmentBoxParams value. SingleTimeSlotAppointmentBox stacks the service
 * header, an optional omnibus price line, a divider and a staff and client section. StafferClient
 * lays that section out as rows built by AvatarRow, with an optional Change button beside them.
 * Optional parts appear only when their params are non-null, and the preview fills every field
 * with sample text.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.avatars.Avatar
import net.quamera.common.ui.avatars.AvatarParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor

/**
 * Shows the omnibus price string as given, in the theme's h1Medium style, with no formatting or
 * parsing.
 */
@Composable
private fun OmnibusPrice(omnibusPrice: String) {
    Text(
        text = omnibusPrice,
        style = QuameraTheme.typo.h1Medium,
        color = QuameraTheme.colors.contentPrimary
    )
}

/**
 * Copies the service fields from params into ServiceNameWithPriceAndTimeParams and passes the
 * staff, client and change callback to StafferClient, so every visible value comes from params.
 */
@Composable
fun SingleTimeSlotAppointmentBox(
    params: SingleTimeSlotAppointmentBoxParams,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the rounded background is applied before the padding, so it
    // covers the 16dp horizontal and 16dp top and 8dp bottom insets as well as the content.
    Column(
        modifier = modifier
            .background(QuameraTheme.colors.backgroundPrimary, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        ServiceNameWithPriceAndTime(
            ServiceNameWithPriceAndTimeParams(
                name = params.serviceName,
                option = params.optionName,
                price = params.price,
                priceBeforeDiscount = params.priceBeforeDiscount,
                time = params.timePeriod,
            )
        )

        // When omnibusPrice is null, both the 8dp spacer and the text are skipped, so no empty gap
        // is left under the header.
        params.omnibusPrice?.let {
            Spacer(modifier = Modifier.height(8.dp))
            OmnibusPrice(it)
        }
        // The 16dp spacer always comes before the divider, whether or not the omnibus line was
        // shown.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(color = QuameraTheme.colors.backgroundSecondary)
        StafferClient(
            staff = params.staff,
            client = params.client,
            onChangeClick = params.onStaffClientChangeClick,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
    }
}

/**
 * Each null argument removes its part. A null staff or client drops that AvatarRow, and a null
 * onChangeClick drops the button. If both people are null, an empty column still takes up the row.
 */
@Composable
private fun StafferClient(
    staff: SingleTimeSlotAppointmentBoxParams.StaffClientInfo?,
    client: SingleTimeSlotAppointmentBoxParams.StaffClientInfo?,
    onChangeClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // weight(1f) gives this column all the width the button does not use, so long names shrink
        // or ellipsize instead of pushing the button out of the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp)
        ) {
            if (staff != null) {
                AvatarRow(
                    label = staff.label,
                    value = staff.value,
                    url = staff.avatarUrl,
                    enabled = staff.enabled,
                )
            }

            if (client != null) {
                AvatarRow(
                    label = client.label,
                    value = client.value,
                    url = client.avatarUrl,
                    enabled = client.enabled,
                )
            }
        }

        // The button label is the fixed string "Change". Its click handler is the caller's
        // callback, passed through unchanged.
        if (onChangeClick != null) {
            ActionButton(
                params = ActionButtonParams.create(
                    ActionButtonParams.Content.Text("Change"),
                    ActionButtonParams.Color.White,
                    ActionButtonParams.Size.Small,
                    onClick = onChangeClick
                )
            )
        }
    }
}

/**
 * Lays out an optional label, an avatar and a one-line value in a row, with 4dp gaps between them.
 */
@Composable
private fun AvatarRow(
    label: String?,
    value: String,
    url: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        if (label != null) {
            Text(
                text = label,
                style = QuameraTheme.typo.h4,
                color = QuameraTheme.colors.contentPrimary
            )
        }
        // A null url is replaced with an empty string before it reaches the avatar. The
        // placeholder is an empty lambda, and a circular overlay colour is painted behind the
        // avatar.
        Avatar(
            params = AvatarParams.Image(
                source = AvatarParams.Source.Url(
                    url = url ?: "",
                    placeholder = {}
                ),
                size = AvatarParams.Size.BASIC,
                enabled = enabled
            ),
            modifier = Modifier
                .background(QuameraColor.BackgroundWhiteOverlay.toColor(), CircleShape)
        )

        // maxLines = 1 with Ellipsis cuts off a long value, such as the preview's "John
        // SmithSmithSmith", instead of wrapping it.
        Text(
            text = value,
            style = QuameraTheme.typo.h4,
            color = QuameraTheme.colors.contentSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Fills every shown field, including a discount price and an omnibus line, so the preview renders
 * all optional sections and the Change button.
 */
@Composable
@Preview
fun AppointmentBoxPreview() {
    Column(
        modifier = Modifier
            .padding(16.dp)
    ) {
        val staffRow = SingleTimeSlotAppointmentBoxParams.StaffClientInfo(
            label = "Staff:",
            value = "John SmithSmithSmith",
            avatarUrl = ""
        )
        val clientRow = SingleTimeSlotAppointmentBoxParams.StaffClientInfo(
            label = "Client:",
            value = "Jane DoeDoeDoeDoe",
            avatarUrl = ""
        )
        SingleTimeSlotAppointmentBox(
            params = SingleTimeSlotAppointmentBoxParams(
                serviceName = "The best haircut in the entire world",
                price = "$50.00",
                timePeriod = "2:00 PM - 3:00 PM",
                staff = staffRow,
                client = clientRow,
                priceBeforeDiscount = "$55.00",
                omnibusPrice = "Lowest price in 30 days, before discount: 60$",
                onStaffClientChangeClick = {}
            )
        )
    }
}
