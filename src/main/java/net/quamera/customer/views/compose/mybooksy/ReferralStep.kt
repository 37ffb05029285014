/*
 * Draws one referral step: a tick icon beside its text, both in the theme's secondary content
 * colour.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/**
 * The caller's modifier goes only to the Row, so padding or sizing applies to icon and text
 * together.
 */
@Composable
fun ReferralStep(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative because contentDescription is null, so accessibility services
        // read only the text.
        Icon(
            painter = painterResource(id = R.drawable.control_tick_circle_fill_off),
            contentDescription = null,
            tint = QuameraTheme.colors.contentSecondary,
        )
        Text(
            text = text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
        )
    }
}
