/*
 * Draws a round-ended floating action button from one FABParams value and previews it. The color
 * and size enums pick the background, content color, minimum size and padding, with every size
 * given in sp and passed through toDp. A Material Surface then holds a row with an optional icon
 * and an optional one-line label. Two previews show the button in several content combinations and
 * at each size under custom font-scale previews.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.toDp

/**
 * The opt-in is required because the Surface overload that takes onClick is marked experimental in
 * Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FAB(
    params: FABParams,
    modifier: Modifier = Modifier,
) {
    // Only Black changes its background when disabled, so a disabled White button keeps the
    // primary background.
    val backgroundColor: Color = when (params.color) {
        FABParams.Color.Black -> {
            if (params.enabled) QuameraTheme.colors.backgroundBlack else QuameraTheme.colors.backgroundDisabled
        }

        FABParams.Color.White -> {
            QuameraTheme.colors.backgroundPrimary
        }
    }
    // When the button is disabled, the content color is contentDisabled for both button colors.
    val contentColor: Color = if (params.enabled) {
        when (params.color) {
            FABParams.Color.Black -> {
                QuameraTheme.colors.contentWhite
            }

            FABParams.Color.White -> {
                QuameraTheme.colors.contentPrimary
            }
        }
    } else {
        QuameraTheme.colors.contentDisabled
    }

    // fabSize only sets the minimum width and height through sizeIn, so a label can make the
    // button wider but never smaller than this size.
    val fabSize: Dp = when (params.size) {
        FABParams.Size.ExtraSmall -> 40.sp.toDp()
        FABParams.Size.Small -> 48.sp.toDp()
        FABParams.Size.Large -> 64.sp.toDp()
    }
    // With the 24 icon, the padding adds up to the fabSize on each axis. For example, ExtraSmall
    // gives 8+24+8=40 and Large gives 20+24+20=64.
    val paddingVertical: Dp = when (params.size) {
        FABParams.Size.ExtraSmall -> 8.sp.toDp()
        FABParams.Size.Small -> 12.sp.toDp()
        FABParams.Size.Large -> 20.sp.toDp()
    }
    val paddingHorizontal: Dp = when (params.size) {
        // ExtraSmall gets 12 of horizontal padding when it has a label, and 8 when it shows only
        // an icon, so an icon-only ExtraSmall button comes out square at 40.
        FABParams.Size.ExtraSmall -> if (params.text != null) 12.sp.toDp() else 8.sp.toDp()
        FABParams.Size.Small -> 12.sp.toDp()
        FABParams.Size.Large -> 20.sp.toDp()
    }

    // A single remembered source is shared by the Surface and the elevation, so press and hover
    // states from the Surface drive the elevation it reads.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Surface(
        onClick = params.onClick,
        modifier = modifier
            .sizeIn(
                minWidth = fabSize,
                minHeight = fabSize,
            ),
        enabled = params.enabled,
        shape = RoundedCornerShape(50),
        color = backgroundColor,
        contentColor = contentColor,
        border = null,
        elevation = FloatingActionButtonDefaults.elevation().elevation(
            interactionSource = interactionSource
        ).value,
        interactionSource = interactionSource,
    ) {
        Row(
            modifier = Modifier
                .padding(
                    vertical = paddingVertical,
                    horizontal = paddingHorizontal,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            params.icon?.let { iconParams ->
                Icon(
                    painter = painterResource(id = iconParams.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.sp.toDp()),
                    tint = iconParams.iconTint(),
                )
            }
            // The label text style grows with the button size: labelM for ExtraSmall, labelL for
            // Small, labelXL for Large.
            params.text?.let { text ->
                val style: TextStyle = when (params.size) {
                    FABParams.Size.ExtraSmall -> QuameraTheme.typography.labelM
                    FABParams.Size.Small -> QuameraTheme.typography.labelL
                    FABParams.Size.Large -> QuameraTheme.typography.labelXL
                }
                // With an icon, the 8 at the start separates the label from it. For example, Small
                // with icon and label spans 12+24+8+label+4+12.
                val labelModifier: Modifier =
                    if (params.icon != null) {
                        Modifier
                            .padding(
                                start = 8.sp.toDp(),
                                end = 4.sp.toDp(),
                            )
                    } else {
                        Modifier
                            .padding(horizontal = 4.sp.toDp())
                    }
                Text(
                    text = text,
                    modifier = labelModifier,
                    maxLines = 1,
                    style = style,
                )
            }
        }
    }
}

/**
 * Each provided params value is shown three ways: unchanged, as label only with the icon removed,
 * and with a label added while keeping the given icon.
 */
@Composable
private fun FABPreview(
    @PreviewParameter(FABParamsProvider::class) params: FABParams,
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        FAB(
            params,
        )
        Spacer(Modifier.width(24.dp))
        FAB(
            params.copy(
                icon = null,
                text = "Button",
            ),
        )
        Spacer(Modifier.width(24.dp))
        FAB(
            params.copy(
                text = "Button",
            ),
        )
    }
}

/**
 * Each size is shown with icon and label in a column. The onClick lambda is a remembered no-op so
 * it stays the same object across recompositions.
 */
@CustomFontScalePreviews
@Composable
private fun FABFontScalePreview() {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        FAB(
            FABParams(
                icon = IconParams(R.drawable.plus),
                text = "Button",
                size = FABParams.Size.ExtraSmall,
                onClick = remember { {} },
            ),
        )
        Spacer(Modifier.height(24.dp))
        FAB(
            FABParams(
                icon = IconParams(R.drawable.plus),
                text = "Button",
                size = FABParams.Size.Small,
                onClick = remember { {} },
            ),
        )
        Spacer(Modifier.height(24.dp))
        FAB(
            FABParams(
                icon = IconParams(R.drawable.plus),
                text = "Button",
                size = FABParams.Size.Large,
                onClick = remember { {} },
            ),
        )
    }
}
