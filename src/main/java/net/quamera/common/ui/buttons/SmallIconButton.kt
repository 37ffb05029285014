/*
 * Draws a small tappable button: a rounded surface holding a column with a colored icon badge
 * above a caption, plus a preview that draws one button for each params value the provider
 * supplies. A single SmallIconButtonParams drives everything. The enabled flag controls whether
 * clicks are accepted and swaps the badge, tint and text colors for the disabled palette. The
 * color value picks the badge background, and the shape value picks a circle or a rounded square
 * for the badge outline.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional

/**
 * The caller's modifier is applied only to the outer Surface; the inner column, icon and text
 * build their own modifiers from scratch.
 */
@Composable
fun SmallIconButton(
    params: SmallIconButtonParams,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
    ) {
        // The whole column is clickable, so a tap on either the icon or the caption fires onClick;
        // with enabled false the clickable ignores taps.
        Column(
            modifier = Modifier.clickable(
                enabled = params.enabled,
                onClick = params.onClick
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The shape is computed once so the background and the optional border follow the same
            // outline.
            val shape = when (params.shape) {
                SmallIconButtonParams.Shape.Round -> CircleShape
                SmallIconButtonParams.Shape.Square -> RoundedCornerShape(8.dp)
            }
            // Background and border come before padding, so the 8dp padding lies inside the
            // colored badge: a 20dp icon plus 8dp on each side gives a 36dp badge. The null
            // content description marks the icon as decorative, leaving the caption as the visible
            // label.
            Icon(
                painterResource(params.iconParams.iconId),
                null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(
                        if (params.enabled) {
                            // This when expression covers every Color value, so adding a new color
                            // will not compile until a branch is added here.
                            when (params.color) {
                                SmallIconButtonParams.Color.White -> QuameraTheme.colors.contentWhite
                                SmallIconButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack
                                SmallIconButtonParams.Color.Sea -> QuameraTheme.colors.backgroundSea
                            }
                        } else {
                            // When disabled, every Color value gets this same background, and the
                            // White-only border is skipped as well.
                            QuameraTheme.colors.backgroundDisabled
                        },
                        shape
                    )
                    .conditional(
                        params.enabled and (params.color == SmallIconButtonParams.Color.White),
                        Modifier.border(1.dp, QuameraTheme.colors.borderSecondary, shape)
                    )
                    .padding(8.dp)
                    .size(20.dp),
                tint = if (params.enabled) {
                    // The enabled tint comes from the icon params rather than from color, so
                    // params built with the primary constructor can use any tint.
                    params.iconParams.iconTint()
                } else {
                    QuameraTheme.colors.contentDisabled
                }
            )
            // The caption sits 8dp below the badge and is centered like the icon.
            Text(
                text = params.text,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                color = if (params.enabled) {
                    QuameraTheme.colors.contentPrimary
                } else {
                    QuameraTheme.colors.contentDisabled
                },
                style = QuameraTheme.typography.paragraphS
            )
        }
    }
}

/**
 * Compose renders this preview once for each params value the provider yields.
 */
@Preview
@Composable
private fun PreviewSmallTwoLinesButton(
    @PreviewParameter(
        SmallIconButtonParamsProvider::class,
    ) params: SmallIconButtonParams,
) {
    SmallIconButton(
        params = params,
    )
}
