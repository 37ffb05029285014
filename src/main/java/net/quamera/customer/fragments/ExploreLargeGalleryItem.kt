/*
 * Lazy-list item that renders the gallery parameters at a given index as a large gallery with 16
 * dp horizontal content padding.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import net.quamera.customer.views.compose.explore.LargeGallery
import net.quamera.customer.views.compose.explore.LargeGalleryParams

internal class ExploreLargeGalleryItem(
    private val items: List<LargeGalleryParams>,
) : (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be within the bounds of items, or this
        // lookup throws.
        val params = items[index]
        LargeGallery(
            params = params,
            contentPadding = PaddingValues(horizontal = 16.dp),
        )
    }
}
