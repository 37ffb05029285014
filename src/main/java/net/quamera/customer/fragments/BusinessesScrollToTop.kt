/*
 * Jumps the businesses list, without animation, to its first item when isNotAtTop reports it is
 * scrolled; the scope and Unit arguments go unused.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

private class BusinessesScrollToTop(
    private val businessesListState: LazyListState,
) : suspend (CoroutineScope, Unit) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope, unit: Unit) {
        if (businessesListState.isNotAtTop()) {
            businessesListState.scrollToItem(0)
        }
    }
}
