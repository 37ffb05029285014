/*
 * Suspends while reporting which standard galleries are on screen. Each change in the list's
 * visible items is mapped to gallery keys, and the callback runs only when that key list differs
 * from the previous one.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

internal suspend fun trackGalleriesVisibility(
    listState: LazyListState,
    validStandardGalleryKeys: Set<MyQuameraGalleryParams.DisplayKeyData>,
    onDisplayedGalleriesChanged: (List<MyQuameraGalleryParams.DisplayKeyData>) -> Unit
) {

    // Layout changes that keep the same galleries visible, such as small scrolls, are filtered out
    // by distinctUntilChanged.
    snapshotFlow {
        listState.layoutInfo.visibleItemsInfo
    }.let {
        DisplayedGalleryKeysFlow(it, validStandardGalleryKeys)
    }.distinctUntilChanged()
        .collect { onDisplayedGalleriesChanged(it) }
}
