/*
 * Draws the empty state shown when no booking time slots are left: a centered title and
 * description, a primary button that calls onFindFirstClicked, and an optional wait-list button
 * below it. Whether joinWaitListButton is ClickableItem.Show decides both which description string
 * appears and whether the secondary button is drawn, so the text always matches the buttons on
 * screen. The composable keeps no state of its own, and every callback comes in through the params
 * object.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R

@Composable
fun BookingNoTimeSlotsAvailability(
    params: BookingNoTimeSlotsAvailabilityParams,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any size it sets applies before the full
    // width, the theme background and the padding (16dp on each side, 12dp at the bottom).
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundPrimary)
            .padding(horizontal = 16.dp)
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the description have equal weights, so any spare height is
        // split evenly between them. The text then sits in the middle of the free space, and the
        // buttons are pushed to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.no_availability_left_title),
            style = QuameraTheme.typography.headingS,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .padding(top = 12.dp),
            textAlign = TextAlign.Center
        )
        // The Show check here repeats the one that gates the wait-list button, so the description
        // only mentions a wait list when the button to join it is drawn.
        Text(
            text = stringResource(
                id = if (params.joinWaitListButton is ClickableItem.Show) R.string.no_availability_left_description
                else R.string.no_availability_no_waitlist_description
            ),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            modifier = Modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = stringResource(id = R.string.time_slot_find_first_available),
            modifier = Modifier
                .padding(top = 4.dp),
            onClick = params.onFindFirstClicked,
            color = ActionButtonParams.PrimaryColor.Sea
        )
        // The smart cast to Show makes onClick readable. With Hide, nothing is added and the
        // primary button is the last child.
        if (params.joinWaitListButton is ClickableItem.Show) {
            SecondaryButton(
                text = stringResource(id = R.string.wait_list_notify),
                modifier = Modifier
                    .padding(top = 8.dp),
                onClick = params.joinWaitListButton.onClick
            )
        }
    }
}

/**
 * The preview uses Show, so it renders the wait-list description and both buttons.
 */
@Preview
@Composable
private fun BookingNoTimeSlotsAvailabilityPreview() {
    BookingNoTimeSlotsAvailability(
        params = BookingNoTimeSlotsAvailabilityParams(
            onFindFirstClicked = {},
            joinWaitListButton = ClickableItem.Show(
                onClick = {}
            )
        )
    )
}
