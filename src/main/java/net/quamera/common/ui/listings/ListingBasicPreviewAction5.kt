package net.quamera.common.ui.listings

private fun ListingBasicPreviewAction5() = { checked: Boolean ->

    }
