package net.quamera.customer.features.explore.impl.ui.gallery

import kotlinx.collections.immutable.ImmutableList

/**
 * Top-level UI params for the gallery row.
 */
data class GalleryParams(
    val label: String,
    val cards: ImmutableList<GalleryCardParams>,
)
