/*
 * Draws a rounded marketing card whose background is a solid color, a gradient, a theme white, or
 * a cropped drawable behind the content. MarketingBanner picks the background and layout from
 * params.background, and MarketingBannerContent lays out the text, optional image, close icon and
 * button from the same params.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.CroppedBackgroundLayout

@Composable
fun MarketingBanner(
    params: MarketingBannerParams,
    modifier: Modifier = Modifier
) {
    // The Gradient case uses the fixed purple gradient and reads nothing from bg; any Background
    // kind other than Solid or Gradient falls back to the theme white.
    val background = when (val bg = params.background) {
        is MarketingBannerParams.Background.Solid -> Modifier.background(bg.color)
        is MarketingBannerParams.Background.Gradient -> Modifier.background(QuameraGradient.GradientPurple())
        else -> Modifier.background(QuameraTheme.colors.contentWhite)
    }
    // Clip comes before the background modifier, so the fill is cut to the 8dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .then(background),
        contentAlignment = Alignment.TopStart
    ) {
        // A non-cropped banner draws its content directly, while a cropped one hands the content
        // and a top-end cropped image to CroppedBackgroundLayout.
        if (!params.background.isCropped) {
            MarketingBannerContent(params)
        } else {
            CroppedBackgroundLayout(
                content = { MarketingBannerContent(params) },
                background = {
                    params.background.drawableRes?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            alignment = Alignment.TopEnd
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun MarketingBannerContent(params: MarketingBannerParams) {
    with(params) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                // Weight 1f gives this column the width left over after the small image and close
                // icon are measured.
                Column(modifier = Modifier.weight(1f)) {
                    // Only Large draws the image here, above the heading, and only Small draws it
                    // beside the column; any other size shows no image.
                    if (image != null && size == MarketingBannerParams.Size.Large) CustomImage(
                        image,
                        forceImageSize
                    )
                    Text(
                        text = text,
                        style = QuameraTheme.typography.headingXS,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier.testTag("marketing_banner_header")
                    )
                    Text(
                        text = description,
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .testTag("marketing_banner_description")
                    )
                }
                if (image != null && size == MarketingBannerParams.Size.Small) CustomImage(
                    image,
                    forceImageSize,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.Top)
                )
                // The type check smart-casts close so its onClick can be wired; any other
                // ClickableItem leaves the icon out.
                if (close is ClickableItem.Show) {
                    Icon(
                        painter = painterResource(id = R.drawable.control_close_small),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(24.dp)
                            .align(Alignment.Top)
                            .clickable(onClick = close.onClick)
                            .testTag("marketing_banner_close")
                    )
                }
            }
            // A null button draws nothing, so the card ends after the description.
            button?.let { ActionButton(params = it, modifier = Modifier.padding(top = 12.dp).testTag("marketing_banner_button")) }
        }
    }
}

/**
 * Padding is applied before size, so the forced size sets the image itself and the padding adds to
 * it. With forceImageSize at 40dp, the image takes 40dp by 56dp. Without it, the image keeps the
 * painter's own size.
 */
@Composable
private fun CustomImage(image: Int, forceImageSize: Dp?, modifier: Modifier = Modifier) = Image(
    painter = painterResource(id = image),
    contentDescription = null,
    modifier = modifier.padding(bottom = 16.dp).run { if (forceImageSize != null) size(forceImageSize) else this }.testTag("marketing_banner_icon")
)

/**
 * Renders one banner for each params value that MarketingBannerPreviewProvider supplies.
 */
@Preview
@Composable
private fun MarketingBannerPreview(
    @PreviewParameter(MarketingBannerPreviewProvider::class)
    params: MarketingBannerParams
) {
    MarketingBanner(params = params)
}
