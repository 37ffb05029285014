package net.quamera.customer.booking.activities

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.booking.R

/**
 * Stands in for a picture that has not loaded (yet): the image icon at the given size, in the
 * tertiary content color.
 */
@Composable
internal fun PictureMock(iconSize: Dp) {
    Icon(
        painter = painterResource(id = R.drawable.ic_image),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = QuameraTheme.colors.contentTertiary,
    )
}
