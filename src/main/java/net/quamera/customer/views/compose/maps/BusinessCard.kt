/*
 * Renders an elevated, full-width business card showing a logo avatar, the business name and
 * address, and an optional directions icon. All content and click handlers come from one
 * BusinessCardParams value. Tapping the card runs its onClick, while the directions icon has its
 * own handler and appears only when directions is ClickableItem.Show. The private preview renders
 * the card from values supplied by BusinessCardPreviewProvider.
 */
package net.quamera.customer.views.compose.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R

@Composable
internal fun BusinessCard(
    params: BusinessCardParams,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept and fillMaxWidth is chained onto it, so the card always spans
    // the available width.
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.fillMaxWidth(),
        onClick = params.onClick
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The logo is loaded from businessLogoUrl. The placeholder lambda draws the default
            // business avatar drawable, filling the avatar on a light violet background. The 16dp
            // end padding separates the avatar from the text.
            Avatar(
                params = AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Image(
                        url = params.businessLogoUrl,
                        placeholder = {
                            Image(
                                painter = painterResource(com.quamera.business.R.drawable.extras_business_avatar_default),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(QuameraTheme.colors.backgroundVioletLight)
                            )
                        }
                    ),
                    style = AvatarParams.Style.Basic,
                ),
                modifier = Modifier.padding(end = 16.dp)
            )

            // weight(1f) gives the text column whatever width the avatar and icon leave. As a
            // result, the name is cut to 1 line and the address to 2 instead of pushing the icon
            // out of the row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = params.businessName,
                    style = QuameraTheme.typography.labelL,
                    color = QuameraTheme.colors.contentPrimary,
                    maxLines = 1,
                )

                Text(
                    text = params.businessAddress,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentSecondary,
                    maxLines = 2
                )
            }

            // The cast inside the click modifier below depends on this check. Any other
            // ClickableItem value renders no icon and no directions action.
            if (params.directions is ClickableItem.Show) {
                Icon(
                    painter = painterResource(id = R.drawable.control_direction_fill_off),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentPrimary,
                    modifier = Modifier
                        .noRippleClickable(
                            onClick = (params.directions as ClickableItem.Show).onClick
                        )
                        .padding(start = 24.dp)
                )
            }
        }
    }
}

/**
 * Receives each params value supplied by BusinessCardPreviewProvider and renders it with the
 * default modifier.
 */
@Composable
private fun BusinessCardPreview(
    @PreviewParameter(
        provider = BusinessCardPreviewProvider::class,
    ) params: BusinessCardParams
) {
    BusinessCard(
        params = params
    )
}
