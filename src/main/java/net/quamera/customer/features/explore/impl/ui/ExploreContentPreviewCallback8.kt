/*
 * Singleton function object taking an Int and a HighlightBadge; its empty invoke ignores both.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge

private object ExploreContentPreviewCallback8 : (Int, HighlightBadge) -> Unit {
    override fun invoke(p1: Int, p2: HighlightBadge) {}
}
