/*
 * Draws a small close icon that clears the search text when tapped, by handing a ClearSearchAction
 * to its click handler. Tap feedback is a ripple that is not clipped to the icon's bounds.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

private class SearchClearIcon(
    private val params: SearchParams,
    private val iconSize: Dp,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // The click handler is remembered with params as its key, so a new ClearSearchAction is
        // built only when params changes. The interaction source is kept across recompositions.
        // The test tag lets UI tests find the icon.
        Icon(
            painter = painterResource(R.drawable.control_close_small),
            contentDescription = null,
            modifier = Modifier
                .testTag("search_clear")
                .size(iconSize)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = remember(params) { ClearSearchAction(params) }
                ),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}
