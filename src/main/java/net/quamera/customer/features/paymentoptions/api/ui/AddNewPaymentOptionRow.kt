/*
 * Draws a full-width tappable row with a plus icon and a localized text label, both tinted in the
 * theme's primary content colour. Taps anywhere on the row, not just on the icon or text, go to
 * onClick, and a preview renders the row with a no-op handler.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

@Composable
fun AddNewPaymentOptionRow(
    onClick: () -> Unit,
) {
    // Because clickable comes after fillMaxWidth, the tap target covers the row's full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description keeps the icon out of accessibility output. The 40dp icon
        // with 12dp above and below makes a 64dp block, and the text is centred against it.
        Icon(
            painterResource(R.drawable.control_plus_small),
            null,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(40.dp),
            tint = QuameraTheme.colors.contentPrimary
        )

        // Sets the label 16dp to the right of the icon.
        Text(
            text = stringResource(R.string.pos_add_payment_method),
            modifier = Modifier.padding(start = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL
        )
    }
}

@Preview
@Composable
private fun AddNewPaymentOptionRowPreview() {
    AddNewPaymentOptionRow {}
}
