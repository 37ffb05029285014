/*
 * Draws a full-width tappable row with a gray pin icon, the hint text and a gray arrow icon, and
 * calls params.onClick when the row is tapped anywhere.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

@Composable
fun AddressStreetHintRow(params: AddressStreetHintRowParams, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = params.onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so screen readers skip it.
        Image(
            painter = painterResource(
                id = R.drawable.pin_gray,
            ),
            null,
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = 12.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.hint,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }

        Image(
            painter = painterResource(
                id = R.drawable.arrow_top_left_gray,
            ),
            null,
        )
    }
}
