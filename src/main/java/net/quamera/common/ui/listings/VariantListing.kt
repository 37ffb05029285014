/*
 * Holds the display data for one variant row: label, prices, duration, discount fields, combo
 * service names and an optional tap action.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.utils.IconParams

data class VariantListing(
    val id: Int,
    val label: String?,
    val servicePrice: String?,
    val durationText: String?,
    val action: ActionContent? = null,
    val omnibusPrice: String? = null,
    val discountIsConstant: Boolean = false,
    val discountIsPercentage: Boolean = false,
    val discountAmount: Double? = null,
    val discountFormattedPrice: String? = null,
    val variantFormattedPrice: String? = null,
    val comboServiceNames: List<String>? = null
) {
    /**
     * The action is either an icon or a text, each with its own click callback; lambdas compare by
     * reference, so data-class equality depends on passing the same callback instance.
     */
    sealed class ActionContent {
        data class Icon(val content: IconParams, val onClick: () -> Unit) : ActionContent()
        data class Text(val content: String, val onClick: () -> Unit) : ActionContent()
    }

    companion object
}
