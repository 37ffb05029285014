/*
 * Draws a small users-group icon, tinted in the tertiary content colour, on a white background.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R as basicR

@Composable
internal fun SingleTimeSlotAppointmentBoxIcon() {
    Icon(
        modifier = Modifier
            .background(QuameraTheme.colors.contentWhite)
            .padding(4.dp),
        painter = painterResource(id = basicR.drawable.users_group_user),
        tint = QuameraTheme.colors.contentTertiary,
        contentDescription = null
    )
}
