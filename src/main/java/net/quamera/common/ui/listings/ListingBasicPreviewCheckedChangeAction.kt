/*
 * Returns a lambda that takes the checked state and ignores it.
 */
package net.quamera.common.ui.listings

private fun ListingBasicPreviewCheckedChangeAction() = { checked: Boolean ->

    }
