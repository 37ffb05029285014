/*
 * Draws a clickable, clipped button holding one icon, with fill, optional border, icon tint, shape
 * and horizontal padding taken from OvalButtonParams. Modifiers chain in order: caller's modifier,
 * clip, background, optional border, click handling with ripple, then inner padding.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.conditional

@Composable
fun OvalButton(
    params: OvalButtonParams,
    modifier: Modifier = Modifier
) {
    // Only the gradient color gets a white icon, while White and every other color use the primary
    // content color.
    val iconColor = if (params.color == OvalButtonParams.Color.GradientPurple) {
        QuameraTheme.colors.contentWhite
    } else {
        QuameraTheme.colors.contentPrimary
    }

    // The gradient color fills the shape with the purple gradient; otherwise White gets the
    // primary background and every other color gets the disabled background.
    val backgroundBorderModifier =
        if (params.color == OvalButtonParams.Color.GradientPurple) Modifier.background(
            QuameraGradient.GradientPurple(),
            params.type.shape
        ) else Modifier.background(
            color = if (params.color == OvalButtonParams.Color.White) QuameraTheme.colors.backgroundPrimary else QuameraTheme.colors.backgroundDisabled,
            shape = params.type.shape
        )
    // Clipping comes first so that the fill, the border and the ripple are cut to the shape; the
    // border is added only when the color's showBorder is true.
    val backgroundModifier = modifier
        .clip(params.type.shape)
        .then(backgroundBorderModifier)
        .conditional(
            params.color.showBorder,
            Modifier.border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = params.type.shape
            )
        )
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after clickable, so taps on the padded area still count; when onClickEnabled
    // is false, clicks are not handled.
    val ovalButtonModifier = backgroundModifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = params.onClickEnabled,
        onClick = params.onClick
    ).padding(horizontal = params.type.iconHorizontalPadding, vertical = 12.dp)

    Box(modifier = ovalButtonModifier, contentAlignment = Alignment.Center) {
        Icon(painter = painterResource(id = params.iconResId), contentDescription = null, tint = iconColor)
    }
}

@Preview(showBackground = true)
@Composable
private fun OvalButtonPreview(
    @PreviewParameter(OvalButtonParamsProvider::class) params: OvalButtonParams
) {
    OvalButton(
        params, modifier = Modifier.padding(16.dp)
    )
}
