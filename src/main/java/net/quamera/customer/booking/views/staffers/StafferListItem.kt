/*
 * Renders one selectable staffer row for a booking list: an avatar with an optional rating badge,
 * the staffer's name, a colour-coded availability message, a trailing tick or chevron, and a
 * bottom separator. The whole row's look and behaviour come from StafferListItemParams. An
 * Unavailable availability switches the row into an inactive state, which disables clicks and is
 * passed on to the avatar and badge. The preview at the end feeds sample params from a provider
 * through the same composable.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

@Composable
public fun StafferListItem(params: StafferListItemParams) {
    // A null availability counts as active, so only an explicit Unavailable value disables the
    // row.
    val isActive = params.availability !is StafferAvailabilityParams.Unavailable

    // The clickable modifier comes before padding, so the touch area also covers the 16dp
    // horizontal insets.
    Column(
        modifier = Modifier
            .clickable(
                enabled = isActive,
                onClick = params.onClick,
            )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // BottomCenter alignment stacks the rating badge over the lower edge of the avatar
            // instead of beside it.
            Box(contentAlignment = Alignment.BottomCenter) {
                val avatarStyle = if (params.isSelected) AvatarParams.Style.Selected else AvatarParams.Style.Basic
                val avatarImage = AvatarParams.AvatarContent.Image(
                    url = params.stafferAvatarUrl ?: "",
                ) {
                    // The placeholder gets the primary background only when availability is null;
                    // otherwise it has no background of its own.
                    val placeholderModifier = Modifier
                        .fillMaxSize()
                        .conditional(
                            params.availability == null,
                            Modifier.background(QuameraTheme.colors.backgroundPrimary),
                        )
                    StaffersPlaceholder(
                        modifier = placeholderModifier,
                        iconSize = 40.dp,
                        placeholderAvatarId = params.avatarId,
                    )
                }

                // isActive is passed as enabled here and to the badge, so an unavailable staffer's
                // avatar and rating share the inactive state.
                Avatar(
                    AvatarParams.Large(
                        content = avatarImage,
                        style = avatarStyle,
                        enabled = isActive,
                    ),
                )

                // The badge is shown only when a rating is present, and it follows the row's
                // selected state.
                params.rating?.also {
                    StafferRatingBadge(
                        rating = it,
                        size = StafferRatingBadgeSize.LARGE,
                        selected = params.isSelected,
                        enabled = isActive,
                    )
                }
            }

            // weight(1f) lets the text column take the remaining width, which pushes the trailing
            // icon to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = params.stafferName,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )

                // The second line appears only when availability and its message are both
                // non-null. Available, Unavailable and AvailableFrom map to the positive, negative
                // and warning colours.
                params.availability?.message?.also { message ->
                    val textColor = when (params.availability) {
                        is StafferAvailabilityParams.Available -> QuameraTheme.colors.contentPositive
                        is StafferAvailabilityParams.Unavailable -> QuameraTheme.colors.contentNegative
                        is StafferAvailabilityParams.AvailableFrom -> QuameraTheme.colors.contentWarning
                    }
                    Text(
                        text = message,
                        color = textColor,
                        style = QuameraTheme.typography.paragraphM
                    )
                }
            }

            // Inactive rows show no trailing icon. Active rows show a sea-tinted tick when
            // selected, otherwise a secondary-tinted chevron.
            if (isActive) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp),
                    painter = painterResource(
                        if (params.isSelected) R.drawable.control_tick_small else R.drawable.control_chevron_right_small,
                    ),
                    contentDescription = null,
                    tint = if (params.isSelected) QuameraTheme.colors.contentSea else QuameraTheme.colors.contentSecondary,
                )
            }
        }
        // The separator sits inside the padded column, so it is inset 16dp on both sides like the
        // content.
        Separator()
    }
}

/**
 * Draws the item once for each parameter set from StafferListItemPreviewProvider, wrapped in
 * QuameraCustomerTheme.
 */
@Composable
private fun StafferListItemPreview(
    @PreviewParameter(provider = StafferListItemPreviewProvider::class) paramsProvider: @Composable () -> StafferListItemParams,
) {
    QuameraCustomerTheme {
        StafferListItem(paramsProvider())
    }
}
