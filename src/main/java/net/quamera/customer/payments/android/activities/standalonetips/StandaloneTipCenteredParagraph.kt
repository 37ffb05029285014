/*
 * Shows secondary-colour text in the theme's paragraphM style, centred across the full width and
 * inset 16 dp on each side.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun StandaloneTipCenteredParagraph(text: String) {
    // The centring only takes effect because fillMaxWidth gives the Text the whole row; at content
    // width there would be no spare space to centre the text in.
    Text(
        text = text,
        style = QuameraTheme.typography.paragraphM,
        color = QuameraTheme.colors.contentSecondary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    )
}
