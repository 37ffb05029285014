/*
 * Returns the visible items of the list's latest layout, read afresh on each call rather than
 * fixed when the provider is made.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

internal class VisibleGalleryItemsProvider(
    private val listState: LazyListState,
) : (() -> List<LazyListItemInfo>) {

    override fun invoke(): List<LazyListItemInfo> =
        listState.layoutInfo.visibleItemsInfo
}
