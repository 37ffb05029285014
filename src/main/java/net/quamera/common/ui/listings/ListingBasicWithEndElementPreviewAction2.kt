/*
 * Returns an empty `() -> Unit` lambda, and invoking the result has no effect.
 */
package net.quamera.common.ui.listings

private fun ListingBasicWithEndElementPreviewAction2() = {

}
