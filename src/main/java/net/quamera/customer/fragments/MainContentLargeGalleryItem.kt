/*
 * Renders one LargeGallery row of a lazy list from the item at the given index, with 16 dp
 * horizontal padding and a Datadog tag.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LargeGalleryParams

private class MainContentLargeGalleryItem(private val items: List<Any>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at index is not LargeGalleryParams, so only such items may
        // be routed here; an out-of-range index throws too.
        val item = items[index] as LargeGalleryParams
        LargeGallery(
            modifier = Modifier.datadog("LargeGallery", false),
            padding = PaddingValues(horizontal = 16.dp),
            params = item
        )
    }
}
