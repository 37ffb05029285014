/*
 * A file-private function that yields an action doing nothing when invoked.
 */
package net.quamera.common.ui.listings

private fun ListingBasicOptionWithIconPreviewAction2() = {

}
