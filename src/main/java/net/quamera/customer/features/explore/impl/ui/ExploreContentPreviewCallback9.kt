/*
 * Singleton function object that takes PromotedLabelParams and returns Unit without touching them.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams

private object ExploreContentPreviewCallback9 : (PromotedLabelParams) -> Unit {
    override fun invoke(p1: PromotedLabelParams) {}
}
