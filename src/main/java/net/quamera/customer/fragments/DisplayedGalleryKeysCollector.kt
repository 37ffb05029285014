/*
 * Maps each emitted list of visible lazy-list items to the keys that are DisplayKeyData and in the
 * valid set, keeping their on-screen order, and forwards that list to the wrapped collector.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

class DisplayedGalleryKeysCollector(
    private val collector: FlowCollector<List<MyQuameraGalleryParams.DisplayKeyData>>,
    private val validStandardGalleryKeys: Set<MyQuameraGalleryParams.DisplayKeyData>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // Items with any other key type are dropped, so a screen with no galleries still emits an
        // empty list.
        val allGalleries = value.mapNotNull { it.key as? MyQuameraGalleryParams.DisplayKeyData }
        val displayedStandardGalleries = allGalleries.filter { it in validStandardGalleryKeys }
        collector.emit(displayedStandardGalleries)
    }
}
