/*
 * Singleton function object taking a SearchCategoryFacet and returning Unit without reading or
 * changing anything.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet

private object ExploreContentPreviewCallback14 : (SearchCategoryFacet) -> Unit {
    override fun invoke(p1: SearchCategoryFacet) {}
}
