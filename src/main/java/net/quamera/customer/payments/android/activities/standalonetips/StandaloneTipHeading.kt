/*
 * Renders a heading in the theme's headingM style and primary content colour, stretched to the
 * full available width.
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
fun StandaloneTipHeading(text: String) {
    // The two padding calls add up to 16 dp left and right plus 8 dp below and none above, so the
    // gap before the next element comes from here.
    Text(
        text = text,
        style = QuameraTheme.typography.headingM,
        color = QuameraTheme.colors.contentPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 8.dp),
    )
}
