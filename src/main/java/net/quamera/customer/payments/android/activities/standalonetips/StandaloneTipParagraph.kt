/*
 * Renders body text in the theme's paragraphL style and primary colour, full width with a 16 dp
 * inset on each side.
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
fun StandaloneTipParagraph(text: String) {
    // The second padding adds 32 dp below on top of the horizontal inset, the largest bottom gap
    // among these text helpers.
    Text(
        text = text,
        style = QuameraTheme.typography.paragraphL,
        color = QuameraTheme.colors.contentPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
    )
}
