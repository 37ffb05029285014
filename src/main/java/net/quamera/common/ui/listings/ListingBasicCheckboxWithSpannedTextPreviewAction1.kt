package net.quamera.common.ui.listings

private fun ListingBasicCheckboxWithSpannedTextPreviewAction1() = { tag: String ->

    }
