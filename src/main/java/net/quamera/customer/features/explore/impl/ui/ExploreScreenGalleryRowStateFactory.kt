/*
 * Singleton factory that builds a brand-new LazyListState every time it is invoked.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.compose.foundation.lazy.LazyListState

private object ExploreScreenGalleryRowStateFactory : () -> LazyListState {
    override fun invoke(): LazyListState {
        // Default constructor arguments start the list at item 0 with scroll offset 0.
        return LazyListState()
    }
}
