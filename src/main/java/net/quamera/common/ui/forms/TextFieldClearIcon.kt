/*
 * Draws a close icon that runs the text field's clear action when tapped, tinted with the theme's
 * primary content color.
 */
package net.quamera.common.ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

// Clear button shown inside the AnimatedVisibility block of TextFieldBase.
@Composable
internal fun AnimatedVisibilityScope.TextFieldClearIcon(
    params: TextFieldBaseParams
) {
    // Clickable comes after padding and size, so only the 24dp icon responds to taps, not the 12dp
    // start gap. The click handler is remembered per params and rebuilt only when params changes.
    // With a null contentDescription, accessibility services announce no label.
    Icon(
        painter = painterResource(id = R.drawable.control_close_small),
        contentDescription = null,
        tint = QuameraTheme.colors.contentPrimary,
        modifier = Modifier
            .padding(start = 12.dp)
            .size(24.dp)
            .clickable(
                onClick = remember(params) { TextFieldBaseClearAction(params) }
            )
    )
}
