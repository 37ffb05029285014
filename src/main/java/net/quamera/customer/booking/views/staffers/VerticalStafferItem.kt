/*
 * Draws one staffer in a vertical gallery: an avatar sized by the chosen VerticalStafferItemSize,
 * an optional tick badge, a one-line name, and either a rating badge or a spacer of the same
 * height. The params' isSelected flag drives the avatar style, the name colour, the tick and the
 * badge highlight together. The size enum supplies the dimensions and the flags that turn the tick
 * and badge highlight on. avatarContent and getAvatarStyle build the Avatar's parameters, and the
 * preview draws both sizes one above the other.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.booking.R

@Composable
fun VerticalStafferItem(
    params: StafferListItemParams,
    style: VerticalStafferItemSize,
    modifier: Modifier = Modifier
) {
    // The outer Row lets the divider sit beside the item column. The caller's modifier is applied
    // to the column, not the Row, so the click target and test tag cover the item but not the
    // divider.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = modifier
                .testTag(tag = "streamlined_time_slots_staffer_gallery_item")
                .clickable(onClick = params.onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TopStart content alignment lets the tick icon align itself to the avatar's top end
            // and overlap it.
            Box(contentAlignment = Alignment.TopStart) {
                Avatar(
                    params = when (style) {
                        VerticalStafferItemSize.Medium -> {
                            AvatarParams.Medium(
                                content = avatarContent(
                                    params = params,
                                    placeholderIconSize = 24.dp
                                ),
                                style = getAvatarStyle(params)
                            )
                        }

                        VerticalStafferItemSize.Large -> {
                            AvatarParams.Large(
                                content = avatarContent(
                                    params = params,
                                    placeholderIconSize = 40.dp
                                ),
                                style = getAvatarStyle(params)
                            )
                        }
                    }
                )
                // The tick is drawn only when the size enables it and the staffer is selected.
                // Because it comes after Avatar in the Box, it is drawn on top, nudged 2 dp right
                // and 1 dp down from the top-end corner.
                if (style.avatarWithTickIcon && params.isSelected) {
                    Icon(
                        painter = painterResource(id = R.drawable.control_tick_small),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.TopEnd)
                            .offset(x = 2.dp, y = 1.dp)
                            .size(size = 20.dp)
                            .background(
                                color = QuameraTheme.colors.contentSea,
                                shape = CircleShape
                            ),
                        tint = QuameraTheme.colors.contentWhite
                    )
                }
            }
            // The width comes from the size, and the height is fixed at 20 dp, with the text
            // centred vertically inside it. Long names are ellipsized on one line, and every
            // item's name row keeps the same height.
            Text(
                text = params.stafferName,
                modifier = Modifier
                    .width(width = style.textWidth)
                    .padding(horizontal = 2.dp)
                    .padding(top = style.textTopPadding)
                    .height(height = 20.dp)
                    .wrapContentHeight(align = Alignment.CenterVertically),
                color = if (params.isSelected) QuameraTheme.colors.contentSea else QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.textStyle
            )
            // When there is no rating, the spacer takes the small badge's height, so rated and
            // unrated items stay aligned in the row. The badge shows as selected only if the size
            // allows it and the staffer is selected.
            if (params.rating != null) {
                StafferRatingBadge(
                    rating = params.rating,
                    size = StafferRatingBadgeSize.SMALL,
                    selected = style.withRatingSelection && params.isSelected
                )
            } else {
                Spacer(modifier = Modifier.height(StafferRatingBadgeSize.SMALL.height))
            }
        }
        // Staffer id -1 is followed by a vertical divider
        if (params.stafferId == StafferListItemParams.NO_STAFFER_PREFERENCE_ID) {
            // A 1 dp wide divider whose height comes from the size, placed right of the item
            // column and aligned to the top by the Row.
            Box(
                modifier = Modifier
                    .size(width = 1.dp, height = style.noPreferencesDividerHeight)
                    .background(color = QuameraTheme.colors.borderPrimary)
            )
        }
    }
}

/**
 * A null avatar URL becomes an empty string through orEmpty. The lambda supplies a placeholder
 * that Avatar can draw instead of the image: it fills the avatar area and is tinted by selection
 * and avatarId.
 */
private fun avatarContent(params: StafferListItemParams, placeholderIconSize: Dp): AvatarParams.AvatarContent.Image =
    AvatarParams.AvatarContent.Image(params.stafferAvatarUrl.orEmpty()) {
        StaffersPlaceholder(
            iconSize = placeholderIconSize,
            placeholderAvatarId = params.avatarId,
            isSelected = params.isSelected,
            modifier = Modifier
                .fillMaxSize()
                .background(color = QuameraTheme.colors.backgroundPrimary)
        )
    }

/**
 * Selected staffers get the Selected avatar style; all others get Basic.
 */
private fun getAvatarStyle(params: StafferListItemParams): AvatarParams.Style =
    if (params.isSelected) AvatarParams.Style.Selected else AvatarParams.Style.Basic

/**
 * The preview lays out a 100 dp wide column with the Medium item above the Large one, 20 dp apart.
 * paramsProvider is called separately for each item.
 */
@Composable
private fun StafferListItemPreview(
    @PreviewParameter(VerticalStafferListItemPreviewProvider::class) paramsProvider: @Composable () -> StafferListItemParams
) {
    QuameraCustomerTheme {
        Column(
            modifier = Modifier.width(width = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VerticalStafferItem(
                params = paramsProvider(),
                style = VerticalStafferItemSize.Medium
            )
            Spacer(modifier = Modifier.size(size = 20.dp))
            VerticalStafferItem(
                params = paramsProvider(),
                style = VerticalStafferItemSize.Large
            )
        }
    }
}
