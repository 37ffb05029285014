/*
 * Renders primary-colour text in the theme's labelL style across the full width, inset 16 dp on
 * each side.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun StandaloneTipLabel(
    text: String,
) {
    // Unlike the heading and paragraph helpers, no bottom padding is added here, so any space
    // below the label must come from the layout that places it.
    Text(
        text = text,
        style = QuameraTheme.typography.labelL,
        color = QuameraTheme.colors.contentPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    )
}
