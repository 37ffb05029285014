/*
 * Draws the leading icon of the search field at the given size, tinted with the theme's secondary
 * content color.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

private class SearchLeadingIcon(
    private val params: SearchParams,
    private val iconSize: Dp,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // params.customIcon replaces the default search drawable when it is set, and the standard
        // search drawable is used when it is null. A null contentDescription marks the icon as
        // decorative for accessibility services.
        Icon(
            painter = painterResource(params.customIcon ?: R.drawable.control_search),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}
