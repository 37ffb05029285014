/*
 * Reports items as displayed whenever the set of visible String keys changes, matching keys
 * against a lookup built once from items.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private class ExploreFragmentTrackItemsVisibility(
    private val blockDisplayedEvents: Boolean,
    private val items: List<Any>,
    private val getDisplayKey: (Any) -> String,
    private val listState: LazyListState,
    private val onDisplayed: (Any, String) -> Unit,
) {

    suspend operator fun invoke() {
        if (blockDisplayedEvents) return

        // associateBy keeps the last item for a duplicate key, and items added after this call are
        // never matched.
        val itemsById = items.associateBy(getDisplayKey)

        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            // only items with String keys can be matched to tracked items
            .map { visibleItems -> visibleItems.mapNotNull { it.key as? String } }
            .distinctUntilChanged()
            .collect { visibleItemsKeys ->
                visibleItemsKeys.forEach { key ->
                    itemsById[key]?.let { item ->
                        onDisplayed(item, key)
                    }
                }
            }
    }
}
