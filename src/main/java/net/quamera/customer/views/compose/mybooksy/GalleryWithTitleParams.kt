/*
 * Holds a gallery's heading label and the card params shown below it.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.customer.views.compose.HorizontalGalleryParams

data class GalleryWithTitleParams(
    val label: String,
    val items: List<HorizontalGalleryParams>
)
