/*
 * Turns a tab click into an animated pager scroll to that tab's position.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PagerTabClickAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so it runs in a new coroutine from the given scope and the
        // click handler returns at once.
        coroutineScope.launch {
            pagerState.animateScrollToPage(position)
        }
    }
}
