/*
 * Draws a header's icon from an IconParams drawable, tinted and given a content description, with
 * padding on both sides and an optional click handler that shows no ripple.
 */
package net.quamera.common.ui.headers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.common.ui.utils.resolveContentDescription
import net.quamera.common.ui.utils.toDp

@Composable
internal fun HeaderIcon(
    icon: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
) {
    val painter = painterResource(id = icon.content.iconId)
    // The click modifier comes before padding, so the padded area also takes taps; size comes
    // after padding, so it sets only the icon inside that padding.
    Icon(
        painter = painter,
        contentDescription = icon.content.resolveContentDescription(),
        // Icon size defaults to 24.sp (converted to Dp) unless forceIconSize is set.
        modifier = modifier
            .noRippleClickableIfNotNull(icon.onClick)
            .padding(start = paddingStart, end = paddingEnd)
            .size((icon.content.forceIconSize ?: 24).sp.toDp()),
        tint = icon.content.iconTint(),
    )
}
