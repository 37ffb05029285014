/*
 * Draws an info banner from one InfoBannerParams value as a vertical stack: a header row (optional
 * leading icon, title, optional close icon), the description, optional extra text, and a
 * right-aligned row of up to two action buttons. Each optional part is drawn only when its param
 * is non-null, and the close icon only when close is ClickableItem.Show. The banner keeps no
 * state, and every click handler comes from the params. ClickableIcon draws both header icons, and
 * the preview passes provider-supplied params straight into InfoBanner.
 */
package net.quamera.common.ui.banners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.clickableIfNotNull

/**
 * Standard view for info banners (does not include logic)
 */
@Composable
fun InfoBanner(
    params: InfoBannerParams,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding in the modifier chain, so the gradient with its 8dp
    // rounded corners also fills the 16dp inner padding.
    Column(
        modifier = modifier
            .background(
                brush = QuameraGradient.GradientPurple(),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // header with Icon, Text and optional close icon
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With a null headerIcon the title starts at the left edge, since spacedBy only adds
            // its 12dp gap between children that are present.
            params.headerIcon?.let {
                // If the icon has no onClick, an empty lambda is passed in its place, so
                // ClickableIcon always receives a non-null handler here.
                ClickableIcon(it.content, it.onClick ?: {})
            }
            // weight(1f) lets the title take all width left over by the icons, which pushes the
            // close icon to the right edge.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTag("info_banner_header"),
                text = params.headerText,
                style = QuameraTheme.typography.headingXS,
                color = QuameraTheme.colors.contentPrimary
            )
            // show close button
            if (params.close is ClickableItem.Show) {
                // The handler is read from the Show case checked just above; any other
                // ClickableItem value leaves the header without a close icon.
                ClickableIcon(R.drawable.control_close_small, (params.close as ClickableItem.Show).onClick)
            }
        }
        // main description text
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("info_banner_description"),
            text = params.description,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary
        )
        // additional text showed third in UI
        params.additionalText?.let { additionalText ->
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("info_banner_additional_text"),
                text = additionalText,
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary
            )
        }
        // buttons on the bottom
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because of Arrangement.End, the additional button sits to the left of the main
            // button, and its 16dp end padding keeps the two apart.
            params.additionalButton?.let {
                ActionButton(it, Modifier.padding(end = 16.dp, top = 16.dp).testTag("info_banner_learn_more"))
            }
            params.mainButton?.let {
                ActionButton(it, Modifier.padding(top = 16.dp).testTag("info_banner_continue"))
            }
        }
    }
}

/**
 * Draws a 24dp drawable with no content description and passes onClick to clickableIfNotNull.
 */
@Composable
private fun ClickableIcon(
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickableIfNotNull(onClick)
            .testTag("info_banner_close")
    )
}

/**
 * Preview method
 */
@Preview
@Composable
private fun InfoBannerPreview(
    @PreviewParameter(InfoBannerPreviewProvider::class)
    params: InfoBannerParams
) {
    // Each params instance from InfoBannerPreviewProvider is rendered with the default Modifier.
    InfoBanner(params = params)
}
