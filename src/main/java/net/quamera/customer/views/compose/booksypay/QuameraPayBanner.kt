/*
 * Draws a rounded banner with a title, a description and an optional cashback-terms button on the
 * left, and a static image or an animation on the right. All content comes from a
 * QuameraPayBannerParams value, while text colours and styles come from QuameraTheme. The text
 * column is weighted, so it takes whatever width the image leaves.
 */
package net.quamera.customer.views.compose.booksypay

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun QuameraPayBanner(
    params: QuameraPayBannerParams,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by clip and background so the fill and any clipped content have the same
    // 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters: padding comes after background, so the 16dp inset sits inside the
    // coloured area.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .clip(shape)
            .background(color = params.backgroundColor(), shape = shape)
            .padding(16.dp)
    ) {
        // With weight(1f) the column is measured after the image, so long text wraps rather than
        // pushing the image out.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = params.title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXS,
            )
            Text(
                text = params.description,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            // No button is drawn when cashbackTermsParams is null. A null onClick becomes an empty
            // lambda, so the button still shows but does nothing.
            params.cashbackTermsParams?.let {
                TertiaryButton(
                    text = it.content,
                    color = ActionButtonParams.TertiaryColor.Sea,
                    onClick = it.onClick ?: {},
                )
            }
        }
        // A static image keeps its painter's own size, while an animation is fixed at 120dp; both
        // get the same start and bottom padding.
        when (val image = params.image) {
            is QuameraPayBannerParams.Image.Static -> Image(
                painter = painterResource(id = image.resId),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, bottom = 16.dp)
            )
            is QuameraPayBannerParams.Image.Animation -> AnimationFromSource(
                params = AnimationFromSourceParams(
                    source = image.resId,
                ),
                modifier = Modifier
                    .padding(start = 12.dp, bottom = 16.dp)
                    .size(120.dp)
            )
        }
    }
}

/**
 * Gets each params value from QuameraPayBannerPreviewProvider and adds 16dp of outer padding
 * around the banner.
 */
@Composable
private fun QuameraPayBannerPreview(
    @PreviewParameter(
        provider = QuameraPayBannerPreviewProvider::class
    ) params: QuameraPayBannerParams,
) = QuameraPayBanner(
    params = params,
    modifier = Modifier
        .padding(16.dp)
)
