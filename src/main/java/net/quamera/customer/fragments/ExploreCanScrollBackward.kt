/*
 * Returns, on each call, whether the given lazy list can currently scroll backward.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState

internal class ExploreCanScrollBackward(
    private val listState: LazyListState,
) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return listState.canScrollBackward
    }
}
