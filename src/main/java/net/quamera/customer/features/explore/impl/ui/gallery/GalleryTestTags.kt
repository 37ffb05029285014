package net.quamera.customer.features.explore.impl.ui.gallery

/**
 * Test tags for the gallery row and its cards. Use these via
 * `Modifier.testTag(GalleryTestTags.ROW)` / `.testTag("${CARD_PREFIX}${listingKey}")`.
 */
object GalleryTestTags {
    const val ROW = "gallery_row"
    /**
     * The card tag appends listingKey, e.g. "gallery_card_gallery_2_57".
     */
    const val CARD_PREFIX = "gallery_card_"
}
