/*
 * Singleton function object accepting a SearchBusiness and an Int and returning Unit without
 * effect.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness

private object ExploreContentPreviewCallback5 : (SearchBusiness, Int) -> Unit {
    override fun invoke(p1: SearchBusiness, p2: Int) {}
}
