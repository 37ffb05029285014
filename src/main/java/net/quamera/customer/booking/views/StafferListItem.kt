/*
 * Draws one tappable staff row for a booking list: an avatar, an optional availability badge, the
 * name and role, a trailing icon and a separator below. The availability value decides both the
 * badge and whether the row takes taps, and the selection flag decides the avatar style and the
 * trailing icon. The row keeps no state of its own and hands each tap to params.onClick. A preview
 * at the end renders the row from provider-built params.
 */
package net.quamera.customer.booking.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.customer.basic.R

@Composable
fun StafferListItem(params: StafferListItemParams) {
    // Only Unavailable disables the row. Available, AvailableFrom and a null availability all
    // leave it enabled, so a null value gives a clickable row with no badge.
    val isDisabled = params.availability == StafferAvailability.Unavailable

    // Because clickable comes before padding, the tap area includes the 16dp side insets. When the
    // row is disabled, taps do not reach onClick.
    Column(
        modifier = Modifier
            .clickable(enabled = !isDisabled, onClick = params.onClick)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Sea accent applies only inside this block, so the text and icon beside the
            // avatar keep the accent from the surrounding composition.
            CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
                // A null avatar URL is turned into an empty string, and the fallback lambda gets
                // the whole params. Passing isEnabled keeps the avatar's enabled state in step
                // with the row.
                Avatar(
                    AvatarParams.Large(
                        avatarContent = AvatarParams.AvatarContent.Image(
                            imageUrl = params.stafferAvatarUrl.orEmpty(),
                            fallbackContent = { avatarImageContent(params) }
                        ),
                        style = if (params.isSelected) AvatarParams.Style.SELECTED else AvatarParams.Style.BASIC,
                        isEnabled = !isDisabled
                    )
                )
            }

            // With weight 1f, the text column takes whatever width the avatar and icon leave,
            // which pushes the icon to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // Binding availability to a local val lets the AvailableFrom branch smart-cast and
                // read from, which is passed as the format argument of the string resource.
                when (val availability = params.availability) {
                    is StafferAvailability.Available ->
                        Badge(
                            BadgeParams(
                                stringResource(R.string.available),
                                BadgeParams.Style.Positive,
                                BadgeParams.Size.Small
                            )
                        )

                    is StafferAvailability.Unavailable ->
                        Badge(
                            BadgeParams(
                                stringResource(R.string.unavailable),
                                BadgeParams.Style.Basic,
                                BadgeParams.Size.Small
                            )
                        )

                    is StafferAvailability.AvailableFrom ->
                        Badge(
                            BadgeParams(
                                stringResource(
                                    R.string.streamlined_booking_from_time_availability,
                                    availability.from
                                ),
                                BadgeParams.Style.Warning,
                                BadgeParams.Size.Small
                            )
                        )

                    // With no availability the badge is skipped, so the name sits at the top of
                    // the column.
                    null -> Unit
                }

                Text(
                    text = params.stafferName,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )

                Text(
                    text = params.stafferRole,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }

            // Unavailable rows get no trailing icon. A selected row shows a tick tinted with the
            // Sea content colour, and any other row shows a chevron in the secondary colour.
            if (!isDisabled) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(24.dp),
                    painter = painterResource(
                        if (params.isSelected) R.drawable.control_tick_small else R.drawable.control_chevron_right_small
                    ),
                    contentDescription = null,
                    tint = if (params.isSelected) QuameraTheme.colors.contentSea else QuameraTheme.colors.contentSecondary,
                )
            }
        }
        // The separator sits inside the padded Column, so it is inset 16dp on each side and counts
        // as part of the clickable area.
        Separator()
    }
}

@Composable
@PreviewComponent
private fun StafferListItemPreview(
    @PreviewParameter(StafferListItemPreviewProvider::class) paramsProvider: @Composable () -> StafferListItemParams
) {
    // The provider lambda is @Composable, so it is called here during composition to build the
    // params for each preview case.
    StafferListItem(paramsProvider())
}
