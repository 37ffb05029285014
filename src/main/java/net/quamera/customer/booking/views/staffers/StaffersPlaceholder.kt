/*
 * Draws a placeholder avatar: a drawable resource shown as a tinted icon, centred in a Box. The
 * isSelected flag drives both the Box background and the icon tint.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional

@Composable
fun StaffersPlaceholder(
    iconSize: Dp,
    placeholderAvatarId: Int,
    isSelected: Boolean = false,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .conditional(
            isSelected,
            Modifier.background(QuameraTheme.colors.backgroundSeaLight),
        ),
    contentAlignment = Alignment.Center
) {
    // Padding is applied before size, so the icon takes iconSize plus 8 dp overall; for example,
    // an iconSize of 24 dp gives a 32 dp box. The null description leaves the icon out of
    // accessibility.
    Icon(
        painter = painterResource(id = placeholderAvatarId),
        contentDescription = null,
        modifier = Modifier
            .padding(4.dp)
            .size(iconSize),
        tint = if (isSelected) {
            QuameraTheme.colors.contentSea
        } else {
            QuameraTheme.colors.contentTertiary
        }
    )
}
