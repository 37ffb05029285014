/*
 * Lists the closed set of highlight badge kinds a listing can show, so an exhaustive when over
 * them must handle each kind.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.shared.resources.text.TextResource

/**
 * Highlight badge above the business header.
 */
sealed interface HighlightBadge {
    data class Discount(val rate: Int) : HighlightBadge

    data object Klarna : HighlightBadge

    data object QuameraPay : HighlightBadge

    data object QuameraPayCashback : HighlightBadge

    data object GiftCards : HighlightBadge

    data object SelectedForYou : HighlightBadge

    /**
     * Recommended is the only kind that carries its own label text, with an optional hint.
     */
    data class Recommended(
        val label: TextResource,
        val hint: String?,
    ) : HighlightBadge
}
