/*
 * Draws a compact card for one upcoming appointment. It shows the date, service name and business
 * name from UpcomingAppointmentCardParams as stacked text. The card has rounded corners, a
 * secondary background, an orange ktBorder and asymmetric padding. The preview composable wraps
 * the card at full width.
 */
package net.quamera.customer.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ktBorder
import net.quamera.customer.R

/**
 * `with(params)` lets the body read `date`, `serviceName` and `businessName` directly. The
 * caller's modifier comes first, so its size rules apply before the card's own styling.
 */
@Composable
fun UpcomingAppointmentCard(
    modifier: Modifier,
    params: UpcomingAppointmentCardParams,
) = with(params) {
    // Modifier order matters here. The clip comes before the background so the fill follows the
    // 8dp corners. The padding comes last, so the text sits inside the border. The two padding
    // calls add up to 8dp start, 40dp end and 12dp top and bottom.
    Column(
        modifier = modifier.clip(
            shape = RoundedCornerShape(8.dp),
        ).background(
            color = QuameraTheme.colors.backgroundSecondary,
        ).ktBorder(
            color = colorResource(R.color.orange200),
            width = 6.dp,
        ).padding(
            start = 8.dp,
            end = 40.dp,
        ).padding(
            vertical = 12.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = 6.dp,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // The date has no line limit, so it can wrap. The two text lines below are cut to one line
        // instead.
        Text(
            text = date,
            color = QuameraTheme.colors.contentPrimary(),
            style = QuameraTheme.typography.labelL(),
        )
        // A long service name stays on one line and ends in an ellipsis, so the card never grows
        // taller.
        Text(
            text = serviceName,
            color = QuameraTheme.colors.contentPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.labelM(),
        )
        Text(
            text = businessName,
            color = QuameraTheme.colors.contentPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.paragraphS(),
        )
    }
}


/**
 * Fills the width so the long-text samples show how truncation looks at a real card width.
 */
@Composable
fun UpcomingAppointmentCardPreview(
    params: UpcomingAppointmentCardParams,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            8.dp,
        ),
    ) {
        UpcomingAppointmentCard(
            modifier = Modifier.fillMaxWidth(),
            params = params,
        )
    }
}
