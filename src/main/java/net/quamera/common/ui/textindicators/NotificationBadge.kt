/*
 * Draws a circular count badge whose text, text style and border color come from a
 * NotificationBadgeParams value, so callers build that value first and pass it in. The badge is a
 * circle with a border ring and a filled background, with the text centered inside. A preview
 * renders several counts in a column at custom font scales.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

/**
 * The size is given in sp and converted to dp, so the badge grows with the font scale along with
 * its text. The 1dp padding insets the background fill from the clipped edge.
 */
@Composable
fun NotificationBadge(
    params: NotificationBadgeParams,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier
        .size(24.sp.toDp())
        .clip(CircleShape)
        .border(2.dp, params.borderColor(), CircleShape)
        .padding(1.dp)
        .background(QuameraTheme.colors.backgroundNegative, CircleShape),
    contentAlignment = Alignment.Center
) {
    // The 1sp top padding shifts the text slightly down inside the centered box.
    Text(
        text = params.text,
        modifier = Modifier.padding(top = 1.sp.toDp()),
        color = QuameraTheme.colors.contentWhite,
        style = params.textStyle(),
        textAlign = TextAlign.Center
    )
}

@CustomFontScalePreviews
@Composable
private fun NotificationBadgePreview() {
    Column(
        modifier = Modifier
            .background(color = QuameraTheme.colors.backgroundSecondary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For zero, create returns null, so nothing is drawn.
        NotificationBadgeParams.create(0)?.let { NotificationBadge(params = it) }
        NotificationBadgeParams.create(1)?.let { NotificationBadge(params = it) }
        NotificationBadgeParams.create(5)?.let { NotificationBadge(params = it) }
        NotificationBadgeParams.create(10)?.let { NotificationBadge(params = it) }
        NotificationBadgeParams.create(150)?.let { NotificationBadge(params = it) }
        NotificationBadgeParams.create(
            23,
            borderColor = QuameraColor.BorderBlack
        )?.let { NotificationBadge(params = it) }
    }
}
