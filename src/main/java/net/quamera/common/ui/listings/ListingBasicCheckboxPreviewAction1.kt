/*
 * Defines a file-private function that returns an empty `() -> Unit` lambda.
 */
package net.quamera.common.ui.listings

private fun ListingBasicCheckboxPreviewAction1() = {

}
