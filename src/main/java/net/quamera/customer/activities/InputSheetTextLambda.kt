/*
 * Draws one line of input-sheet text. It is centered, uses the theme's primary content color and
 * large paragraph style, and has 16 dp of padding above it to separate it from the content before
 * it.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

internal val InputSheetTextLambda: @Composable (text: String) -> Unit =
    { text: String ->
        Text(
            text = text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 16.dp)
        )
    }
