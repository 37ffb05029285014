/*
 * Singleton function object that takes a Treatment and returns Unit without any side effect.
 */
package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.searchhub.api.search.model.Treatment

private object ExploreContentPreviewCallback1 : (Treatment) -> Unit {
    override fun invoke(p1: Treatment) {}
}
