/*
 * Singleton function object taking three Ints and a BusinessPhotoType; its empty invoke ignores
 * every argument.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.ui.listing.BusinessPhotoType

private object ExploreContentPreviewCallback19 : (Int, Int, Int, BusinessPhotoType) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: Int, p4: BusinessPhotoType) {}
}
