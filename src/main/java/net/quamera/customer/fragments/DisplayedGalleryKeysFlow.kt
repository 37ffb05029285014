/*
 * Adapts a flow of visible-item lists into a flow of displayed gallery keys; nothing runs until
 * collect is called, and each collect starts its own upstream collection.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

class DisplayedGalleryKeysFlow(
    private val flow: Flow<List<LazyListItemInfo>>,
    private val validStandardGalleryKeys: Set<MyQuameraGalleryParams.DisplayKeyData>
) : Flow<List<MyQuameraGalleryParams.DisplayKeyData>> {

    override suspend fun collect(collector: FlowCollector<List<MyQuameraGalleryParams.DisplayKeyData>>) {
        // A fresh DisplayedGalleryKeysCollector is created per collect call, so concurrent
        // collectors share no state.
        flow.collect(DisplayedGalleryKeysCollector(collector, validStandardGalleryKeys))
    }
}
