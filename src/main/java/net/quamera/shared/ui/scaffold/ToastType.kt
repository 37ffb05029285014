/*
 * Gives each toast kind a composable lambda that reads its color from QuameraTheme, so the color
 * follows the theme active during composition.
 */
package net.quamera.shared.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import net.quamera.common.ui.theme.QuameraTheme

enum class ToastType(val color: @Composable () -> Color) {
    Success({ QuameraTheme.colors.contentPositive }),
    Error({ QuameraTheme.colors.contentNegative }),
    Warning({ QuameraTheme.colors.contentWarning }),
    Info({ QuameraTheme.colors.backgroundQuaternary }),
}
