/*
 * Bundles the settings for a listing row with a radio control, with defaults so callers set only
 * what they need.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.controls.RadioParams

data class ListingBasicRadioParams(
    val radioParams: RadioParams,
    val label: String? = null,
    val paragraph: String? = null,
    val arrowVisible: Boolean = false,
    val bottomLineVisible: Boolean = false,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val verticalAlign: ListingBasicParams.VerticalAlign = ListingBasicParams.VerticalAlign.Center,
    val onClick: (() -> Unit)? = null
) {
    /**
     * This empty companion object lets extension functions be attached to the companion.
     */
    companion object
}
