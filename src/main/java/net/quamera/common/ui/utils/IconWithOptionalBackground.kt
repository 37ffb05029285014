/*
 * Draws an icon from a drawable resource with an optional click action, background and border. A
 * single modifier chain is built in order: the caller's modifier with the click handling, then the
 * background, border and padding if background params exist, then the icon size. The preview
 * passes sample IconParams through it.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun IconWithOptionalBackground(
    icon: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
) {
    // The click handling comes first so its area covers the background and padding as well as the
    // icon.
    val clickableModifier = modifier.clickableIfNotNull(icon.onClick)
    // The padding sits inside the background and border, and the size applies within it. With a
    // background and no forceIconSize, the icon is 24 and the drawn area is 8 + 24 + 8 = 40 on
    // each side. Without a background, the whole element is just 24.
    val sizeModifier = clickableModifier
        .then(
            icon.content.backgroundParams?.let { backgroundParams ->
                Modifier
                    .background(backgroundParams)
                    .then(
                        backgroundParams.borderParams?.let { borderParams ->
                            Modifier.border(
                                border = BorderStroke(
                                    width = borderParams.widthDp,
                                    color = borderParams.color(),
                                ),
                                shape = borderParams.shape
                            )
                        } ?: Modifier
                    )
                    .padding(8.sp.toDp())
            } ?: Modifier
        )
        .size(
            (icon.content.forceIconSize ?: 24)
                .sp
                .toDp()
        )
    // A null contentDescription leaves the icon unannounced by accessibility services.
    Icon(
        painter = painterResource(id = icon.content.iconId),
        contentDescription = null,
        modifier = sizeModifier,
        tint = icon.content.iconTint(),
    )
}

@Composable
private fun IconWithOptionalBackgroundPreview(
    @PreviewParameter(IconParamsProvider::class)
    params: IconParams,
) {
    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The ClickableContent has no onClick here, so the preview draws the icon without a click
        // action.
        IconWithOptionalBackground(
            icon = ClickableContent(
                content = params,
            ),
        )
    }
}
