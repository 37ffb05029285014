/*
 * Supplies two composable slots for a photos grid: a loading item that centres an indeterminate
 * spinner in a padded, full-width box, and a background that fills its bounds with the theme's
 * secondary background colour. Both take their colours from QuameraTheme.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

/**
 * The LazyGridItemScope receiver makes this usable as lazy grid item content; fillMaxWidth lets
 * Alignment.Center centre the spinner across the item.
 */
internal val businessPhotosLoadingItem: @Composable LazyGridItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is given, so the spinner animates indefinitely.
        CircularProgressIndicator(
            color = QuameraTheme.colors.contentSecondary,
        )
    }
}

/**
 * Holds no content of its own; fillMaxSize makes it cover whatever bounds its caller provides.
 */
internal val businessPhotosBackground: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundSecondary),
    )
}
