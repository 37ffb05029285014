/*
 * Draws the users-group icon used in the reviews filters dialog, filling its container with a
 * secondary background and inset tinted artwork.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R

/**
 * Modifier order matters: background is applied before padding, so it covers the full area while
 * the icon is inset 8dp. Null contentDescription marks the icon as decorative.
 */
internal val ReviewsFiltersUsersGroupIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundSecondary)
            .padding(8.dp),
        painter = painterResource(R.drawable.users_group_user),
        contentDescription = null,
        tint = QuameraTheme.colors.contentTertiary,
    )
}
