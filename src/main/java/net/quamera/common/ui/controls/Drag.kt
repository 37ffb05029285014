/*
 * Draws a 24dp drag-handle icon tinted with the theme's tertiary content color, and previews it in
 * light and dark modes.
 */
package net.quamera.common.ui.controls

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Drag(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.control_drag),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        tint = QuameraTheme.colors.contentTertiary
    )
}

@PreviewLightDark
@Composable
private fun DragPreview() {
    Box(Modifier.size(64.dp)) {
        Drag()
    }
}
