/*
 * Singleton function object taking a SearchBusiness, an Int and a Boolean; invoke ignores all of
 * them.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness

private object ExploreContentPreviewCallback4 : (SearchBusiness, Int, Boolean) -> Unit {
    override fun invoke(p1: SearchBusiness, p2: Int, p3: Boolean) {}
}
