/*
 * Overlays a full-width header on a map screen: a white back FAB at the top left, plus an optional
 * centered badge and an optional right-aligned secondary button. All content comes from
 * MapHeaderParams. Each optional element renders only when its ClickableItem is Show, and it takes
 * its click handler from that Show. The preview renders sample params from
 * MapHeaderPreviewProvider.
 */
package net.quamera.customer.views.compose.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

@Composable
fun MapHeader(
    params: MapHeaderParams,
    modifier: Modifier = Modifier,
) {
    // Children overlap inside the Box. statusBarsPadding keeps them below the status bar, and
    // TopStart alignment places the FAB, which sets no alignment of its own, at the top left.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        FAB(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            params = FABParams(
                icon = IconParams(
                    R.drawable.control_back,
                    QuameraColor.ContentPrimary,
                ),
                color = FABParams.Color.White,
                onClick = params.onBackPressed,
            ),
        )
        (params.enableLocationBadge as? ClickableItem.Show)?.let {
            // The safe cast yields null for Hide, so the badge is skipped. Otherwise the Large
            // size carries the Show click handler and a chevron end icon.
            Badge(
                modifier = Modifier
                    .align(Alignment.Center),
                params = BadgeParams(
                    text = stringResource(R.string.search_enable_location),
                    style = BadgeParams.Style.Black,
                    size = BadgeParams.Size.Large(
                        onClick = it.onClick,
                        endIcon = R.drawable.control_chevron_right_small,
                    ),
                )
            )
        }
        (params.updateLocationServicesButton as? ClickableItem.Show)?.let {
            // The button is placed at the right edge via CenterEnd. When params come from
            // MapHeaderParams.create, this button and the badge are never shown together.
            SecondaryButton(
                text = stringResource(R.string.update_location_services),
                size = ActionButtonParams.Size.Medium,
                onClick = it.onClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 12.dp),
            )
        }
    }
}

@Composable
@Preview
private fun MapHeaderPreview(
    @PreviewParameter(MapHeaderPreviewProvider::class) params: MapHeaderParams,
) {
    Surface(color = QuameraTheme.colors.backgroundPrimary) {
        MapHeader(params)
    }
}
