/*
 * Draws one header icon from a drawable resource with its params' tint, horizontal padding and an
 * optional ripple-free click handler.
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
import net.quamera.common.ui.utils.toDp

@Composable
fun IconWithPadding(
    icon: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
) {
    val iconId = icon.content.iconId
    val painter = painterResource(id = iconId)

    // With defaults, a 24sp icon gets 16dp on each side; since the click modifier precedes
    // padding, the padding also responds to clicks. A null description marks the icon as
    // decorative for accessibility.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .noRippleClickableIfNotNull(icon.onClick)
            .padding(
                start = paddingStart,
                end = paddingEnd,
            )
            // icon size defaults to 24 unless forced
            .size((icon.content.forceIconSize ?: 24).sp.toDp()),
        tint = icon.content.iconTint(),
    )
}
