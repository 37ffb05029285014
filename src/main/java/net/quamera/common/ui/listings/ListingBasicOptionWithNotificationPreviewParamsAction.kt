/*
 * Returns an empty no-argument lambda used as a preview action.
 */
package net.quamera.common.ui.listings

private fun ListingBasicOptionWithNotificationPreviewParamsAction() = {

}
