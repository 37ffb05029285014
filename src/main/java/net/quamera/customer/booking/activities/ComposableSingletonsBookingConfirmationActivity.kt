package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The actual lambda keeper for the composable properties.
 */
internal object ComposableSingletonsBookingConfirmationActivity {
    /**
     * Centered secondary paragraph text.
     */
    val centeredSecondaryText: @Composable (title: String) -> Unit = { title ->

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            style = QuameraTheme.typography.paragraphL,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
        )
    }
}
