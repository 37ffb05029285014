/*
 * Fixed filler blocks for a BoxScope content slot, differing only in height, in whether they fill
 * the width, and in whether they paint the theme's graphite background. None takes parameters or
 * keeps state, and the BoxScope receiver lets each be passed straight in as a Box's content.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A full-width 300dp block painted with the graphite background colour read from
 * QuameraTheme.colors at composition.
 */
@Suppress("TestFunctionName")
internal val graphiteBlockContent: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(QuameraTheme.colors.backgroundGraphite)
    )
}

/**
 * Only the height is set, so this Box takes 300dp vertically, gets no forced width and paints
 * nothing.
 */
@Suppress("TestFunctionName")
internal val heightOnlySpacerContent: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .height(300.dp)
    )
}

@Suppress("TestFunctionName")
internal val anotherGraphiteBlockContent: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(QuameraTheme.colors.backgroundGraphite)
    )
}

/**
 * Full-width but unpainted, and at 500dp it is the tallest filler here.
 */
@Suppress("TestFunctionName")
internal val tallTransparentFillerContent: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp)
    )
}
