/*
 * Returns the infos of the items the list layout currently shows, read afresh on each call.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

internal class ExploreTrackItemsVisibleItems(private val listState: LazyListState) : () -> List<LazyListItemInfo> {
    override fun invoke() = listState.layoutInfo.visibleItemsInfo
}
