package net.quamera.shared.ui.components.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.shared.ui.scaffold.Scaffold

/**
 * A full screen on the shared scaffold; with [withInsetsPadding] the content keeps clear of the
 * system bars and cutouts.
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    isFullScreenLoader: Boolean = false,
    withInsetsPadding: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    Scaffold(
        modifier = if (withInsetsPadding) modifier.safeDrawingPadding() else modifier,
        backgroundColor = backgroundColor,
        isLoading = isFullScreenLoader,
        content = content,
    )
}
