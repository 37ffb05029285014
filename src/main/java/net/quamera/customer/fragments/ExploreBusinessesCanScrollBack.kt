/*
 * Gives a no-argument reader of whether the list can still scroll backward, away from its top.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState

internal class ExploreBusinessesCanScrollBack(private val listState: LazyListState) : () -> Boolean {
    override fun invoke() = listState.canScrollBackward
}
