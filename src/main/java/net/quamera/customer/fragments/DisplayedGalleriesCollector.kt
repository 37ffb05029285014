/*
 * Turns a flow of displayed gallery key lists into callback calls: each emitted list is passed on
 * unchanged, inside the collecting coroutine, before emit returns.
 */
package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

internal class DisplayedGalleriesCollector(
    private val onDisplayedGalleriesChanged: (List<MyQuameraGalleryParams.DisplayKeyData>) -> Unit,
) : FlowCollector<List<MyQuameraGalleryParams.DisplayKeyData>> {

    override suspend fun emit(value: List<MyQuameraGalleryParams.DisplayKeyData>) {
        onDisplayedGalleriesChanged(value)
    }
}
