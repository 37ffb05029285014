/*
 * Draws one client photo of a lazy list from its index. The photo's url is loaded into a 72 dp
 * tile with 8 dp rounded corners, cropped to fill it. A tap calls onPhotoClick with the index, not
 * the photo, so the caller resolves the index against its own list.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.customer.basic.R

internal class ClientPhotoItemContent(
    private val items: List<ClientPhotoItemParams>,
    private val onPhotoClick: (index: Int) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside items throws, so callers must pass the same list that sized the lazy
        // list.
        val photo = items[index]
        ImageFromSource(
            source = ImageSource.Url(photo.url),
            modifier = Modifier
                .clickable(onClick = { onPhotoClick(index) })
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = { Box(modifier = Modifier.fillMaxSize()) },
            contentScale = ContentScale.Crop,
            errorDrawableRes = R.drawable.example_avatar_image,
        )
    }
}
