/*
 * Singleton factory returning a separate, freshly created LazyListState on each invocation.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.compose.foundation.lazy.LazyListState

private object ExploreScreenListStateFactory : () -> LazyListState {
    override fun invoke(): LazyListState {
        // No shared state: each call starts at the first item with zero offset.
        return LazyListState()
    }
}
