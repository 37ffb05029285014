package net.quamera.common.ui.listings

private fun ListingBasicCheckboxWithSpannedTextPreviewAction2() = {

}
