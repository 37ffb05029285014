/*
 * Holds the photo URLs that an image pager shows, plus sample values for previews.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The photos an image pager pages through, in order.
 */
data class ImageHorizontalPagerParams(
    val imageUrls: List<String>,
)

/**
 * The preview samples are a one-page pager and a four-page pager.
 */
internal class ImageHorizontalPagerPreviewProvider : PreviewParameterProvider<ImageHorizontalPagerParams> {
    override val values = sequenceOf(
        ImageHorizontalPagerParams(imageUrls = listOf("")),
        ImageHorizontalPagerParams(imageUrls = List(4) { "" }),
    )
}
