/*
 * Draws an opaque overlay while loading: a full-size box in the theme's primary background with a
 * 48 dp loader in the centre, hiding what lies beneath. Otherwise it emits nothing, so it can stay
 * in the layout at all times.
 */
package net.quamera.shared.ui.components.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Loader
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Covers the whole area with the loader while [isLoading]; draws nothing otherwise.
 */
@Composable
fun LoadingContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    if (isLoading) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(QuameraTheme.colors.backgroundPrimary),
            contentAlignment = Alignment.Center,
        ) {
            Loader(modifier = Modifier.size(48.dp))
        }
    }
}
