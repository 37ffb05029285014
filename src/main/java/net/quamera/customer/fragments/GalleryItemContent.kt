/*
 * Renders one explore result entry: a large gallery card for the item at the given index, a fixed
 * 16dp gap, and, at one fixed position, the fragment's horizontal gallery with its separator. The
 * items, results state and gallery scroll state are fixed at construction, so changed results need
 * a new instance.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.separator.Separator
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LargeGalleryParams

internal class GalleryItemContent(private val items: List<Any?>, private val state: ExploreViewModel.State.Results, private val fragment: ExploreFragment, private val galleryState: LazyListState) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The cast throws ClassCastException if the item is not LargeGalleryParams, and an index
        // outside items throws too.
        LargeGallery(items[index] as LargeGalleryParams, contentPadding = PaddingValues(horizontal = 16.dp))
        Spacer(Modifier.height(16.dp))

        // The horizontal gallery is inserted after the third result
        if (index == 2 && state.shouldShowGallery) {
            // The header text and businesses both come from the same results state that enabled
            // the gallery.
            fragment.HorizontalGalleryContent(galleryState, state.horizontalGalleryHeaderText, state.horizontalGalleryBusinesses)
            Separator(Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp))
        }
    }
}
