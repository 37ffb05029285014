/*
 * Draws a fixed-width card with a cropped cover photo, an optional reviews badge and an optional
 * appointment strip over that photo, then a name row and an address beneath it. HomeFavoriteCard
 * reads every value from HomeFavoriteParams and passes the nested appointment data to
 * AppointmentOverlay, which draws the strip. Neither composable holds state. The three callbacks
 * are only forwarded, so the caller decides what a tap on the card, the strip or the book-again
 * button does.
 */
package net.quamera.customer.features.home.impl.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.features.home.impl.ui.model.HomeFavoriteAppointmentParams
import net.quamera.customer.features.home.impl.ui.model.HomeFavoriteParams
import net.quamera.customer.ui.listing.Reviews

@Composable
internal fun HomeFavoriteCard(
    params: HomeFavoriteParams,
    onClick: () -> Unit,
    onAppointmentClick: () -> Unit,
    onBookAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable covers the whole card, photo included. The appointment strip inside it has its
    // own clickable, so taps on the strip go to onAppointmentClick instead of onClick.
    Column(
        modifier
            .testTag("home_favorite_container")
            .width(258.dp)
            .clickable(onClick = onClick),
    ) {
        // Clipping the Box rounds the photo and everything drawn over it, the badge and strip
        // included, to the same 8dp corners. Children drawn later in this Box sit on top of the
        // image.
        Box(Modifier.clip(RoundedCornerShape(8.dp))) {
            ImageFromSource(
                ImageSource.Url(params.coverPhotoUrl),
                Modifier
                    .fillMaxWidth()
                    .height(172.dp),
                contentScale = ContentScale.Crop,
            )
            // The reviews badge is shown only when reviewsParams is non-null. It is pinned to the
            // top-right corner with a 6dp inset.
            params.reviewsParams?.let {
                Reviews(
                    it,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 6.dp, end = 6.dp),
                )
            }
            // Placed after the image so it draws over the bottom edge of the 172dp photo rather
            // than below it. It is omitted entirely when appointment is null.
            params.appointment?.let {
                AppointmentOverlay(
                    params = it,
                    onClick = onAppointmentClick,
                    onBookAgainClick = onBookAgainClick,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) lets the name take whatever width the heart leaves. A long name is then
            // cut to one line with an ellipsis instead of pushing the icon off the card.
            Text(
                params.name,
                Modifier
                    .testTag("home_favorite_business_name")
                    .weight(1f),
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.labelXL,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // When heartVisible is false, the icon and its 8dp start padding are both skipped, so
            // the name gets the full row width.
            if (params.heartVisible) {
                Icon(
                    painterResource(net.quamera.common.ui.R.drawable.control_heart_fill_on),
                    null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp),
                    tint = QuameraTheme.colors.contentNegative,
                )
            }
        }
        // The address may wrap to two lines before it is ellipsized, unlike the one-line name
        // above it.
        Text(
            params.address,
            Modifier.padding(top = 2.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun AppointmentOverlay(
    params: HomeFavoriteAppointmentParams,
    onClick: () -> Unit,
    onBookAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable and the background are applied before the padding. Both therefore cover the
    // full 48dp strip edge to edge, while only the content is inset by 8dp.
    Row(
        modifier
            .testTag("home_favorite_appointment")
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .background(color = QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Without an avatar, the text column starts right at the strip's 8dp inset.
        params.stafferAvatar?.let {
            Avatar(AvatarParams.Small(it, AvatarParams.Style.Basic))
        }
        // weight(1f) gives the texts the width left between the avatar and the button. Long
        // staffer or service names are ellipsized so the button keeps its size.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
        ) {
            // The staffer line is optional, but serviceName is always drawn, so the column has
            // either one line or two.
            params.stafferName?.let {
                Text(
                    it,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentWhite,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Text(
                params.serviceName,
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentWhite,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The button handles its own taps through onBookAgainClick, separate from the strip's
        // onClick.
        if (params.bookAgainVisible) {
            PrimaryButton(
                text = stringResource(net.quamera.customer.basic.R.string.book_again),
                color = ActionButtonParams.PrimaryColor.Sea,
                size = ActionButtonParams.Size.Medium,
                onClick = onBookAgainClick,
            )
        }
    }
}
