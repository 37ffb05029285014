/*
 * Keeps one composable lambda in an object, so every reference to badgeContent returns the same
 * instance. The lambda draws a large warning-style Badge with a start icon.
 */
package net.quamera.common.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * The object is public, but badgeContent is internal, so only code in the same module can use it.
 */
object ComposableSingletons {
    // Warning badge with a card icon, offset from the top-start corner.
    internal val badgeContent: @Composable () -> Unit = {
        Badge(
            params = BadgeParams(
                text = "Badge",
                size = BadgeParams.Size.Large(),
                style = BadgeParams.Style.Warning,
                startIcon = R.drawable.payments_card,
            ),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp),
        )
    }
}
