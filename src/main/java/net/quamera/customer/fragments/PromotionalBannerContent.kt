/*
 * Draws a promotional banner with a text column of title, description and action button on the
 * left and a cropped image with a round close control on the right. All text, the image source and
 * both click lambdas come from the params value, so the composable keeps no state of its own and
 * hands button and close clicks straight to the caller.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel

/**
 * As an extension on BoxScope, it can only be called from inside a Box's content lambda.
 */
@Composable
fun BoxScope.PromotionalBannerContent(
    params: AppointmentsViewModel.PromotionalBannerParams
) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic heights, which lets the
    // image box below fill a height set by the text column and the close icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight takes all width left after the fixed 130dp image box; on a 360dp row that is
        // 230dp, or 198dp for text after the 16dp padding on each side.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL
            )

            Text(
                text = params.description,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphL
            )

            // The 8dp top padding separates the button from the description, since the column adds
            // no spacing between children.
            PrimaryButton(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = params.buttonLabel,
                    icon = IconParams(iconId = R.drawable.control_search),
                ),
                color = ActionButtonParams.PrimaryColor.Black,
                modifier = Modifier.padding(top = 8.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = params.onButtonClick
            )
        }

        Box(
            modifier = Modifier
                .width(130.dp)
                .fillMaxHeight()
        ) {
            // matchParentSize makes the image take the Box's size without driving it, and Crop
            // fills that area while keeping the image's aspect ratio.
            ImageFromSource(
                source = params.imageSource,
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                previewPlaceholder = R.drawable.example_category_image,
                contentScale = ContentScale.Crop,
            )
            // Modifier order matters: the outer 10dp acts as a margin, clip and background then
            // draw a 30dp translucent circle whose click ripple is clipped to it, and the inner
            // 5dp leaves a 20dp glyph.
            Icon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickable(onClick = params.onCloseClick)
                    .padding(5.dp),
                painter = painterResource(R.drawable.control_close_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentWhite
            )
        }
    }
}
