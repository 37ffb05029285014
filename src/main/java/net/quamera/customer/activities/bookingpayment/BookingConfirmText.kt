/*
 * Shows a line of secondary-coloured, large paragraph text centred across the full width.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.theme.QuameraTheme

@Composable
private fun BookingConfirmText(text: String) {
    // Filling the width lets TextAlign.Center centre the text on the whole row, not within the
    // text's own width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphL,
        textAlign = TextAlign.Center
    )
}
