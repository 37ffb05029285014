/*
 * Draws one piece of text in the QuameraTheme primary content color and headingM typography, with
 * 8 dp of space below it.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun HintDialogActivityTextPreview(
    text: String
) {
    // Unlike the other helpers here, it takes no view model and only shows the string it is given.
    Text(
        text = text,
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingM,
        modifier = Modifier.padding(bottom = 8.dp),
    )
}
