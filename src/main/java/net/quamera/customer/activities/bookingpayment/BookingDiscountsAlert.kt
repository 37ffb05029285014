/*
 * Shows a neutral alert without an icon, with padding, asking the user to select a gift card for
 * the booking discounts.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.R

@Composable
private fun AnimatedVisibilityScope.BookingDiscountsAlert() {
    Alert(
        params = AlertParams(
            text = stringResource(R.string.booking_my_discounts_select_gift_card),
            type = AlertParams.Type.Neutral,
            showIcon = false
        ),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
