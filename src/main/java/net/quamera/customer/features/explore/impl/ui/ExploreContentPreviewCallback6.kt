/*
 * Singleton function object taking an Int, a SearchService and another Int, and ignoring all
 * three.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchService

private object ExploreContentPreviewCallback6 : (Int, SearchService, Int) -> Unit {
    override fun invoke(p1: Int, p2: SearchService, p3: Int) {}
}
