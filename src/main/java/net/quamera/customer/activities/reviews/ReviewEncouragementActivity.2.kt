package net.quamera.customer.activities.reviews

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R

@Composable
private fun ReviewPhotoImage(
    url: String,
    modifier: Modifier = Modifier,
    onRemoveClicked: () -> Unit,
) {
    // The border and the clip share this one shape, so the outline and the cropped image corners
    // always match.
    val shape = RoundedCornerShape(8.dp)
    // The border comes before the clip in the chain, so the clip rounds the content without
    // trimming the border itself.
    Box(
        modifier = modifier
            .border(2.dp, QuameraTheme.colors.borderPrimary, shape = shape)
            .clip(shape),
    ) {
        // Crop fills the whole box and cuts the overflow, which the clip then rounds.
        ImageFromSource(
            source = ImageSource.Url(url),
            contentScale = ContentScale.Crop,
        )
        // A Box draws its children in order, so this button sits on top of the image in the
        // top-right corner.
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                icon = IconParams(
                    resId = R.drawable.misc_trash,
                ),
            ),
            color = ActionButtonParams.SecondaryColor.Cancel,
            size = ActionButtonParams.Size.Small,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            onClick = { onRemoveClicked() },
        )
    }
}
