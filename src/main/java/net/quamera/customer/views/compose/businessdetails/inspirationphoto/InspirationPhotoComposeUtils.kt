package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import net.quamera.common.ui.theme.QuameraTheme

/** Reduce motion counts as enabled when the system animator duration scale is zero. */
@Composable
internal fun rememberReduceMotionEnabled(): Boolean {
    val context = LocalContext.current
    // With no remember keys, the setting is read once. Changing the system scale while this is
    // shown has no effect until it leaves composition.
    return remember {
        // A missing setting falls back to 1f, so motion stays on. Only an exact 0f counts, so a
        // 0.5 scale still animates.
        Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f,
        ) == 0f
    }
}

/** Brand palette colors in fixed gradient order. */
@Composable
internal fun inspirationPhotoBrandColors(): List<Color> = listOf(
    QuameraTheme.colors.contentViolet,
    QuameraTheme.colors.contentSea,
    QuameraTheme.colors.contentSea,
    QuameraTheme.colors.contentPositive,
)

/** Horizontal gradient of the brand palette colors. */
@Composable
internal fun inspirationPhotoBrandHorizontalGradient(): Brush =
    Brush.horizontalGradient(inspirationPhotoBrandColors())
