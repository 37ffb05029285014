/*
 * Renders a 24 dp full-width gap filled with the primary background color inside a lazy list, with
 * item animation.
 */
package net.quamera.customer.booking.activities.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun LazyItemScope.ServicesItemSpacerLine164() {
    // Matches ServicesItemSpacerLine126 exactly; animateItem comes first so the whole sized,
    // colored strip is animated.
    Spacer(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .height(24.dp)
            .background(QuameraTheme.colors.backgroundPrimary),
    )
}
