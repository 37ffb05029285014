/*
 * Gives composable code the current colors and typography by reading LocalQuameraColors and
 * LocalQuameraTypography, so the values come from the nearest enclosing provider.
 */
package net.quamera.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object QuameraTheme {
    val colors: QuameraColors
        @Composable @ReadOnlyComposable get() = LocalQuameraColors.current

    val typography: QuameraTypography
        @Composable @ReadOnlyComposable get() = LocalQuameraTypography.current
}
