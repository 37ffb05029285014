/*
 * Renders a supplied string as one centered paragraph in the theme's secondary content color and
 * large paragraph style.
 */
package net.quamera.customer.activities.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Matches the old booking confirmation text except for the secondary color and larger paragraph
 * typography.
 */
val waitListConfirmTextPreview: @Composable (String) -> Unit = { it ->
    Text(
        text = it,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = QuameraTheme.colors.contentSecondary,
        style = QuameraTheme.typography.paragraphL,
    )
}
