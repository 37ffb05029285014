/*
 * Returns a lambda that takes a link tag and ignores it.
 */
package net.quamera.common.ui.listings

private fun ListingBasicCheckboxWithSpannedTextPreviewLinkClickAction() = { tag: String ->

    }
